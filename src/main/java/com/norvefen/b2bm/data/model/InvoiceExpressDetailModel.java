package com.norvefen.b2bm.data.model;

/**
 * Courier shipment of an invoice. receiveCode holds comma-separated transport numbers; data (may
 * be null) holds the tracking messages.
 */
public class InvoiceExpressDetailModel {
    private String company;
    private String logisticsCode;
    private String receiveCode;
    private String address;
    private InvoiceExpressData data;

    public String getCompany() {
        return null == company ? "" : company;
    }

    public String getLogisticsCode() {
        return null == logisticsCode ? "" : logisticsCode;
    }

    public String getReceiveCode() {
        return null == receiveCode ? "" : receiveCode;
    }

    public String getAddress() {
        return null == address ? "" : address;
    }

    public InvoiceExpressData getData() {
        return data;
    }
}
