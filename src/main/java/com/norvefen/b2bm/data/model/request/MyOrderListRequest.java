/*
 * Holds the order list filters as strings: code, type, status and a trade time range. Getters
 * return "" for an unset field, and setters store "" for null.
 */
package com.norvefen.b2bm.data.model.request;

/**
 * 訂單列表請求
 */
public class MyOrderListRequest {
    private String orderCode;//訂單號
    private String orderType;//訂單類型
    private String orderStatus;//訂單狀態
    /**
     * Both ends of the time range are free strings; nothing checks their format or that the start
     * precedes the end.
     */
    private String tradeTimeFrom;//開始購買時間
    private String tradeTimeTo;//結束購買時間

    /**
     * Never returns null, so a filter left unset reaches callers as "".
     */
    public String getOrderCode() {
        return orderCode == null ? "" : orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode == null ? "" : orderCode;
    }

    public String getOrderType() {
        return orderType == null ? "" : orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType == null ? "" : orderType;
    }

    public String getOrderStatus() {
        return orderStatus == null ? "" : orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus == null ? "" : orderStatus;
    }

    public String getTradeTimeFrom() {
        return tradeTimeFrom == null ? "" : tradeTimeFrom;
    }

    public void setTradeTimeFrom(String tradeTimeFrom) {
        this.tradeTimeFrom = tradeTimeFrom == null ? "" : tradeTimeFrom;
    }

    public String getTradeTimeTo() {
        return tradeTimeTo == null ? "" : tradeTimeTo;
    }

    public void setTradeTimeTo(String tradeTimeTo) {
        this.tradeTimeTo = tradeTimeTo == null ? "" : tradeTimeTo;
    }

    /**
     * Uses the raw fields, so unset filters print as null here even though the getters report them
     * as empty.
     */
    @Override
    public String toString() {
        return "MyOrderListRequest{" +
                "orderCode='" + orderCode + '\'' +
                ", orderType='" + orderType + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", tradeTimeFrom='" + tradeTimeFrom + '\'' +
                ", tradeTimeTo='" + tradeTimeTo + '\'' +
                '}';
    }
}
