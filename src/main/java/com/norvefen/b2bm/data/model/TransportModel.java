/*
 * Carries a shipment summary of code, quantity, shipping date, delete flag and order code, all as
 * strings whose @SerializedName keys equal the field names. Getters and setters turn null into "",
 * but toString reads the raw fields and prints null for any that Gson left unset.
 */
package com.norvefen.b2bm.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 警告：数据全部默认为空字符串！
 */
public class TransportModel implements Serializable {
    @SerializedName("code")
    private String code;
    @SerializedName("totalQuantity")
    private String totalQuantity;
    @SerializedName("shippingDate")
    private String shippingDate;
    /**
     * Held as a string, not a boolean, and a missing value reads as "", so comparing it with any
     * flag value gives false when the key is absent.
     */
    @SerializedName("isDelete")
    private String isDelete;

    @SerializedName("orderCode")
    private String orderCode;

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code == null ? "" : code;
    }

    public String getTotalQuantity() {
        return totalQuantity == null ? "" : totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity == null ? "" : totalQuantity;
    }

    public String getShippingDate() {
        return shippingDate == null ? "" : shippingDate;
    }

    public void setShippingDate(String shippingDate) {
        this.shippingDate = shippingDate == null ? "" : shippingDate;
    }

    public String getIsDelete() {
        return isDelete == null ? "" : isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete == null ? "" : isDelete;
    }

    public String getOrderCode() {
        return orderCode == null ? "" : orderCode;
    }

    /**
     * The parameter is named consignmentCode but is stored into orderCode, the field read by
     * getOrderCode and mapped to the orderCode key.
     */
    public void setOrderCode(String consignmentCode) {
        this.orderCode = consignmentCode == null ? "" : consignmentCode;
    }

    @Override
    public String toString() {
        return "TransportModel{" +
                "code='" + code + '\'' +
                ", totalQuantity='" + totalQuantity + '\'' +
                ", shippingDate='" + shippingDate + '\'' +
                ", isDelete='" + isDelete + '\'' +
                ", orderCode='" + orderCode + '\'' +
                '}';
    }
}
