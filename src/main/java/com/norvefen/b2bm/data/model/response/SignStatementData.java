/*
 * Carries one signing URL, with null mapped to empty; toString labels it SinStatementData, so log
 * searches need that spelling.
 */
package com.norvefen.b2bm.data.model.response;

public class SignStatementData {
    private String signurl;

    public String getSignurl() {
        return signurl == null ? "" : signurl;
    }

    public void setSignurl(String signurl) {
        this.signurl = signurl == null ? "" : signurl;
    }

    @Override
    public String toString() {
        return "SinStatementData{" +
                "signurl='" + signurl + '\'' +
                '}';
    }
}
