/*
 * Pairs a payment mode code with its display name; both are text, and the accessors never return
 * null.
 */
package com.norvefen.b2bm.data.model;

public class PayTypeModel {
    /**
     * Both fields stay null until set, which only toString shows; the getters return "" instead.
     */
    private String paymentModeCode;
    private String paymentModeName;

    public String getPaymentModeCode() {
        return paymentModeCode == null ? "" : paymentModeCode;
    }

    public void setPaymentModeCode(String paymentModeCode) {
        this.paymentModeCode = paymentModeCode == null ? "" : paymentModeCode;
    }

    public String getPaymentModeName() {
        return paymentModeName == null ? "" : paymentModeName;
    }

    public void setPaymentModeName(String paymentModeName) {
        this.paymentModeName = paymentModeName == null ? "" : paymentModeName;
    }

    @Override
    public String toString() {
        return "PayTypeModel{" +
                "paymentModeCode='" + paymentModeCode + '\'' +
                ", paymentModeName='" + paymentModeName + '\'' +
                '}';
    }
}
