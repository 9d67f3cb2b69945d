package com.norvefen.b2bm.data.model;

/**
 * One tracking message of an invoice shipment: state ("到件", "发件", … or ""), time and text.
 */
public class LogisticsMessageData {
    private String expressState;
    private String time;
    private String expressTip;

    public String getExpressState() {
        return null == expressState ? "" : expressState;
    }

    public void setExpressState(String expressState) {
        this.expressState = null == expressState ? "" : expressState;
    }

    public String getTime() {
        return null == time ? "" : time;
    }

    public void setTime(String time) {
        this.time = null == time ? "" : time;
    }

    public String getExpressTip() {
        return null == expressTip ? "" : expressTip;
    }
}
