/*
 * Gathers an order submission from a cart: payment and logistics codes, delivery options,
 * promotion and coupon keys, the address key and the product lines in entrys. Each String setter
 * stores an empty string in place of null, and each String getter returns one for a null field, so
 * callers that read through getters never see a null string. With no explicit constructor, the
 * String and list fields start null and the ints start at 0. toString prints the fields raw.
 */
package com.norvefen.b2bm.data.model.request;

import com.google.gson.annotations.SerializedName;
import com.norvefen.b2bm.data.model.ConfirmGoodsModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an instance also needs every element of entrys to be serializable, because
 * the list is an instance field.
 */
public class SubmitCartRequest implements Serializable {
    @SerializedName("paymentMode")
    private String paymentMode;
    @SerializedName("logisticCode")
    private String logisticCode;

    @SerializedName("speedCode")
    private String speedCode;
    @SerializedName("cartPk")
    private String cartPk;
    @SerializedName("orderRemarks")
    private String orderRemarks;

    /**
     * A plain int with no range check: it is 0 until set, and negative values are stored as given.
     */
    @SerializedName("transportPrice")
    private int transportPrice;
    @SerializedName("transportId")
    private String transportId;

    @SerializedName("selectPromotionCodes")
    private String selectPromotionCodes; // 选中的优惠码
    @SerializedName("role")
    private String role;

    /**
     * Also an int that defaults to 0, so an unset value cannot be told apart from an explicit 0.
     */
    @SerializedName("comeFrom")
    private int comeFrom;
    @SerializedName("domain")
    private String domain;

    @SerializedName("addressPK")
    private String addressPK;
    private String disPlatform;
    /**
     * Can be null, either before any set or after setEntrys(null). Only getEntrys hides that null.
     */
    private List<ConfirmGoodsModel> entrys; //产品数据
    private String ecStorePk;

    private String couponPK;

    private String isElevator;
    private String allUpstairs;
    private String big;
    private String small;
    private String urgentPk;
    private String wishTime;
    private String excludeTime;

    /**
     * Returns "" without writing the field. Gson fills fields directly by reflection, so a null
     * that comes from JSON stays in the field and shows only through toString.
     */
    public String getPaymentMode() {
        return paymentMode == null ? "" : paymentMode;
    }

    /**
     * Replaces null with "", so after any setter call the field holds a non-null string.
     */
    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode == null ? "" : paymentMode;
    }

    public String getLogisticCode() {
        return logisticCode == null ? "" : logisticCode;
    }

    public void setLogisticCode(String logisticCode) {
        this.logisticCode = logisticCode == null ? "" : logisticCode;
    }

    public String getSpeedCode() {
        return speedCode == null ? "" : speedCode;
    }

    public void setSpeedCode(String speedCode) {
        this.speedCode = speedCode == null ? "" : speedCode;
    }

    public String getCartPk() {
        return cartPk == null ? "" : cartPk;
    }

    public void setCartPk(String cartPk) {
        this.cartPk = cartPk == null ? "" : cartPk;
    }

    public String getOrderRemarks() {
        return orderRemarks == null ? "" : orderRemarks;
    }

    public void setOrderRemarks(String orderRemarks) {
        this.orderRemarks = orderRemarks == null ? "" : orderRemarks;
    }

    public int getTransportPrice() {
        return transportPrice;
    }

    public void setTransportPrice(int transportPrice) {
        this.transportPrice = transportPrice;
    }

    public String getTransportId() {
        return transportId == null ? "" : transportId;
    }

    public void setTransportId(String transportId) {
        this.transportId = transportId == null ? "" : transportId;
    }

    public String getSelectPromotionCodes() {
        return selectPromotionCodes == null ? "" : selectPromotionCodes;
    }

    public void setSelectPromotionCodes(String selectPromotionCodes) {
        this.selectPromotionCodes = selectPromotionCodes == null ? "" : selectPromotionCodes;
    }

    public String getRole() {
        return role == null ? "" : role;
    }

    public void setRole(String role) {
        this.role = role == null ? "" : role;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public String getDomain() {
        return domain == null ? "" : domain;
    }

    public void setDomain(String domain) {
        this.domain = domain == null ? "" : domain;
    }

    public String getAddressPK() {
        return addressPK == null ? "" : addressPK;
    }

    public void setAddressPK(String addressPK) {
        this.addressPK = addressPK == null ? "" : addressPK;
    }

    public String getDisPlatform() {
        return disPlatform == null ? "" : disPlatform;
    }

    public void setDisPlatform(String disPlatform) {
        this.disPlatform = disPlatform == null ? "" : disPlatform;
    }

    /**
     * When entrys is null, this returns a new empty list on each call and never stores it. Items
     * added to that list are lost, so call setEntrys first.
     */
    public List<ConfirmGoodsModel> getEntrys() {
        return entrys == null ? new ArrayList<>() : entrys;
    }

    /**
     * Stores the caller's list reference unchanged, including null. Later changes the caller makes
     * to that list show up here.
     */
    public void setEntrys(List<ConfirmGoodsModel> entrys) {
        this.entrys = entrys;
    }

    public String getEcStorePk() {
        return ecStorePk == null ? "" : ecStorePk;
    }

    public void setEcStorePk(String ecStorePk) {
        this.ecStorePk = ecStorePk == null ? "" : ecStorePk;
    }

    public String getCouponPK() {
        return couponPK == null ? "" : couponPK;
    }

    public void setCouponPK(String couponPK) {
        this.couponPK = couponPK == null ? "" : couponPK;
    }

    public String getIsElevator() {
        return isElevator == null ? "" : isElevator;
    }

    public void setIsElevator(String isElevator) {
        this.isElevator = isElevator == null ? "" : isElevator;
    }

    public String getAllUpstairs() {
        return allUpstairs == null ? "" : allUpstairs;
    }

    public void setAllUpstairs(String allUpstairs) {
        this.allUpstairs = allUpstairs == null ? "" : allUpstairs;
    }

    public String getBig() {
        return big == null ? "" : big;
    }

    public void setBig(String big) {
        this.big = big == null ? "" : big;
    }

    public String getSmall() {
        return small == null ? "" : small;
    }

    public void setSmall(String small) {
        this.small = small == null ? "" : small;
    }

    public String getUrgentPk() {
        return urgentPk == null ? "" : urgentPk;
    }

    public void setUrgentPk(String urgentPk) {
        this.urgentPk = urgentPk == null ? "" : urgentPk;
    }

    public String getWishTime() {
        return wishTime == null ? "" : wishTime;
    }

    public void setWishTime(String wishTime) {
        this.wishTime = wishTime == null ? "" : wishTime;
    }

    public String getExcludeTime() {
        return excludeTime == null ? "" : excludeTime;
    }

    public void setExcludeTime(String excludeTime) {
        this.excludeTime = excludeTime == null ? "" : excludeTime;
    }

    @Override
    public String toString() {
        // Prints the raw fields: a null string appears as 'null', and entrys prints through the
        // list's toString and its elements' toString.
        return "SubmitCartRequest{" +
                "paymentMode='" + paymentMode + '\'' +
                ", logisticCode='" + logisticCode + '\'' +
                ", speedCode='" + speedCode + '\'' +
                ", cartPk='" + cartPk + '\'' +
                ", orderRemarks='" + orderRemarks + '\'' +

                ", transportPrice=" + transportPrice +
                ", transportId='" + transportId + '\'' +
                ", selectPromotionCodes='" + selectPromotionCodes + '\'' +
                ", role='" + role + '\'' +
                ", comeFrom=" + comeFrom +
                ", domain='" + domain + '\'' +
                ", addressPK='" + addressPK + '\'' +
                ", disPlatform='" + disPlatform + '\'' +
                ", entrys=" + entrys +
                ", ecStorePk='" + ecStorePk + '\'' +
                ", couponPK='" + couponPK + '\'' +

                ", isElevator='" + isElevator + '\'' +
                ", allUpstairs='" + allUpstairs + '\'' +
                ", big='" + big + '\'' +
                ", small='" + small + '\'' +
                ", urgentPk='" + urgentPk + '\'' +
                ", wishTime='" + wishTime + '\'' +
                ", excludeTime='" + excludeTime + '\'' +
                '}';
    }
}
