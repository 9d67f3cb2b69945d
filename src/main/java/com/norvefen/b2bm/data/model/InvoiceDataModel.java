package com.norvefen.b2bm.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of invoices.
 */
public class InvoiceDataModel {
    private List<InvoiceExpressModel> dataList;

    /**
     * Returns a new empty list when absent; it is not stored.
     */
    public List<InvoiceExpressModel> getDataList() {
        return null == dataList ? new ArrayList<>() : dataList;
    }

    public void setDataList(List<InvoiceExpressModel> dataList) {
        this.dataList = dataList;
    }
}
