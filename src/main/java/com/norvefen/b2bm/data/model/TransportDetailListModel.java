package com.norvefen.b2bm.data.model;

/**
 * One trace point of a delivery: trace type code, place and date.
 */
public class TransportDetailListModel {
    private String traceType;
    private String street;
    private String traceDate;

    public String getTraceType() {
        return null == traceType ? "" : traceType;
    }

    public String getStreet() {
        return null == street ? "" : street;
    }

    public String getTraceDate() {
        return null == traceDate ? "" : traceDate;
    }
}
