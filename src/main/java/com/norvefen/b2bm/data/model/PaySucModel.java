/*
 * Carries one order code; the getter and setter turn null into "", while toString prints the raw
 * field.
 */
package com.norvefen.b2bm.data.model;

public class PaySucModel {
    private String orderCode;

    public String getOrderCode() {
        return orderCode == null ? "" : orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode == null ? "" : orderCode;
    }

    @Override
    public String toString() {
        return "PaySucModel{" +
                "orderCode='" + orderCode + '\'' +
                '}';
    }
}
