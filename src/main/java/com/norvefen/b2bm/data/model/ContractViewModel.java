package com.norvefen.b2bm.data.model;

/**
 * View page of a contract (a response model, not an androidx ViewModel).
 */
public class ContractViewModel {
    private String viewUrl;

    public String getViewUrl() {
        return null == viewUrl ? "" : viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = null == viewUrl ? "" : viewUrl;
    }
}
