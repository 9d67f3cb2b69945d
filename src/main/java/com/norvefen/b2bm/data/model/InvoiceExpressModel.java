/*
 * Holds one invoice row for the invoice list. It has no setters or constructor, so callers can
 * only read it. Each getter turns a null field into "", so views and string comparisons never
 * receive null.
 */
package com.norvefen.b2bm.data.model;

/**
 * An invoice with the courier code it was sent with. invoiceType is "专票", "普票" or other text.
 */
public class InvoiceExpressModel {
    private String invoicePk;
    private String invoiceDate;
    private String invoiceNo;
    private String invoiceCode;
    private String orderCode;
    private String logisticsCode;
    private String invoiceType;

    public String getInvoicePk() {
        return null == invoicePk ? "" : invoicePk;
    }

    public String getInvoiceDate() {
        return null == invoiceDate ? "" : invoiceDate;
    }

    public String getInvoiceNo() {
        return null == invoiceNo ? "" : invoiceNo;
    }

    public String getInvoiceCode() {
        return null == invoiceCode ? "" : invoiceCode;
    }

    public String getOrderCode() {
        return null == orderCode ? "" : orderCode;
    }

    public String getLogisticsCode() {
        return null == logisticsCode ? "" : logisticsCode;
    }

    /**
     * An absent type reads as "", which matches neither named value and so falls into the
     * other-text case.
     */
    public String getInvoiceType() {
        return null == invoiceType ? "" : invoiceType;
    }
}
