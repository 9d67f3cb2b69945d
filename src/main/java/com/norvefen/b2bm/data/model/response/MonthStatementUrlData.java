/*
 * Carries a single view URL; the getter and setter map null to an empty string, while toString
 * prints the raw field.
 */
package com.norvefen.b2bm.data.model.response;

public class MonthStatementUrlData {
    private String viewUrl;

    public String getViewUrl() {
        return viewUrl == null ? "" : viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl == null ? "" : viewUrl;
    }

    @Override
    public String toString() {
        return "MonthStatementUrlData{" +
                "viewUrl='" + viewUrl + '\'' +
                '}';
    }
}
