/*
 * Wraps an order detail model together with a URL for entrusted shipment. The URL is null-guarded
 * to an empty string in both getter and setter. The detail model is stored and returned as is and
 * may be null.
 */
package com.norvefen.b2bm.data.model.response;

import com.norvefen.b2bm.data.model.OrderDetailModel;

/**
 * 订单详情
 */
public class OrderDetailData {

    private OrderDetailModel orderDetail;
    private String entrustedShipmentUrl;

    public OrderDetailModel getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(OrderDetailModel orderDetail) {
        this.orderDetail = orderDetail;
    }

    public String getEntrustedShipmentUrl() {
        return entrustedShipmentUrl == null ? "" : entrustedShipmentUrl;
    }

    public void setEntrustedShipmentUrl(String entrustedShipmentUrl) {
        this.entrustedShipmentUrl = entrustedShipmentUrl == null ? "" : entrustedShipmentUrl;
    }

    @Override
    public String toString() {
        // Concatenation calls the model's toString, or prints null when the model is absent.
        return "OrderDetailData{" +
                "orderDetail=" + orderDetail +
                ", entrustedShipmentUrl='" + entrustedShipmentUrl + '\'' +
                '}';
    }
}
