package com.norvefen.b2bm.data.model;

/**
 * Sign page of a contract or rebate report.
 */
public class ContractSignModel {
    private String signurl;

    public String getSignurl() {
        return null == signurl ? "" : signurl;
    }

    public void setSignurl(String signurl) {
        this.signurl = null == signurl ? "" : signurl;
    }
}
