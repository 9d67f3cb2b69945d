/*
 * Holds one order summary: code, delivery address, total price, creation time, status and type
 * names, source, payment mode code and a list of FileModel entries. All values are strings with
 * accessors that map null to "", and nothing in this class computes or parses a total or a time.
 * getEntrys returns a new empty list when nothing is set.
 */
package com.norvefen.b2bm.data.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class MyOrderModel {
    private String code;
    private String deliveryAddress;
    /**
     * A string, so sums or comparisons of totals need parsing by the caller; nothing here checks
     * the format.
     */
    private String totalPrice;
    private String created;
    private String statusName;
    private String orderTypeName;
    private String orderSource;//订单来源
    private String paymentModeCode;//支付方式
    /**
     * Stored by setEntrys as given, null included. The empty list from getEntrys is new on each
     * call and not saved, so adding to it leaves this order unchanged.
     */
    private List<FileModel> entrys;

    public String getCode() {
        return null == code ? "" : code;
    }

    public void setCode(String code) {
        this.code = null == code ? "" : code;
    }

    public String getDeliveryAddress() {
        return null == deliveryAddress ? "" : deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = null == deliveryAddress ? "" : deliveryAddress;
    }

    public String getTotalPrice() {
        return null == totalPrice ? "" : totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = null == totalPrice ? "" : totalPrice;
    }

    public String getCreated() {
        return null == created ? "" : created;
    }

    public void setCreated(String created) {
        this.created = null == created ? "" : created;
    }

    public String getStatusName() {
        return null == statusName ? "" : statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = null == statusName ? "" : statusName;
    }

    public String getOrderTypeName() {
        return null == orderTypeName ? "" : orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = null == orderTypeName ? "" : orderTypeName;
    }

    public List<FileModel> getEntrys() {
        return null == entrys ? new ArrayList<>() : entrys;
    }

    public void setEntrys(List<FileModel> entrys) {
        this.entrys = entrys;
    }

    public String getOrderSource() {
        return null == orderSource ? "" : orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = null == orderSource ? "" : orderSource;
    }

    public String getPaymentModeCode() {
        return null == paymentModeCode ? "" : paymentModeCode;
    }

    public void setPaymentModeCode(String paymentModeCode) {
        this.paymentModeCode = null == paymentModeCode ? "" : paymentModeCode;
    }

    @NonNull
    @Override
    public String toString() {
        // The paymentModeCode field is printed under the label paymentMode, so log output uses
        // that label rather than the field name. entrys is printed through each FileModel's own
        // toString.
        return "MyOrderModel{" +
                "code='" + code + '\'' +
                ", deliveryAddress='" + deliveryAddress + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", created='" + created + '\'' +
                ", statusName='" + statusName + '\'' +
                ", orderTypeName='" + orderTypeName + '\'' +
                ", orderSource='" + orderSource + '\'' +
                ", paymentMode='" + paymentModeCode + '\'' +
                ", entrys=" + entrys +
                '}';
    }
}
