/*
 * Holds the details of one order as plain fields: text values, two boolean flags, one double and
 * five lists of nested models. Each String getter turns a null field into an empty string, and
 * each String setter stores an empty string in place of null, so callers can read text without
 * null checks. The list getters return a new empty ArrayList while the field is null, but the list
 * setters store whatever they are given, null included. No rules link one field to another, and
 * toString prints the raw fields, not the getter results.
 */
package com.norvefen.b2bm.data.model;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailModel {
    private String note;
    private String orderType;
    /**
     * Stays null until setPromotionResults is called; the getter hides that by returning a new
     * empty list.
     */
    private List<PromotionDesc> promotionResults;
    // 订单号
    private String code;
    //是否在线支付标记
    private boolean isOnLinePayMode;
    private String trackSpeed;
    /**
     * Kept as text, not a number, so an unset total reads as "" rather than 0, and a caller must
     * parse it before doing any arithmetic.
     */
    private String totalPrice;
    //支付时间
    private String payTime;
    private String companyName;
    private String reviewDate;
    private List<EditRecordEntry> editRecordEntry;
    // 电话号码
    private String cellphone;

    /**
     * Like the other four lists, this is stored by reference through its setter, so changes a
     * caller makes to the list it passed in also show up here.
     */
    private List<TransportModel> receiveDatas;

    private String judge;

    private String paymentStatus;
    private String address;
    private String paymentMode;
    private String created;
    private String disPlatform;
    // 发货时间
    private String shipDate;

    private List<OrderDetailEntry> entry;
    private String trackMode;
    private String name;
    private String deliveryaddress;
    private String status;
    // 支付方式
    private String paymentModeName;
    private List<FileModel> attachment;
    // 订单来源
    private String orderSource;
    private String ecStore;



    /**
     * The only numeric field; as a primitive double it starts at 0.0 and has no null case, so an
     * unset value and a real zero cannot be told apart.
     */
    private double faceValue;

    /**
     * Price and the two quantities below are held as text and get the same null-to-"" handling as
     * the other strings.
     */
    private String price;

    private String largeQuantity;

    private String smallQuantity;

    /**
     * Held as text, not a boolean, so getIsElevator returns a string and gives "" when unset.
     */
    private String isElevator;

    /**
     * The explicit false is the same as the Java default; it holds until setCanDelFlag is called.
     */
    private boolean canDelFlag = false;

    private String deliveryTime;

    public String getNote() {
        return note == null ? "" : note;
    }

    public void setNote(String note) {
        this.note = note == null ? "" : note;
    }

    public String getOrderType() {
        return orderType == null ? "" : orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType == null ? "" : orderType;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code == null ? "" : code;
    }

    /**
     * The accessor pair drops the is prefix of the field, so the bean property reads as
     * onLinePayMode while the field stays isOnLinePayMode.
     */
    public boolean isOnLinePayMode() {
        return isOnLinePayMode;
    }

    public void setOnLinePayMode(boolean onLinePayMode) {
        isOnLinePayMode = onLinePayMode;
    }

    public String getTrackSpeed() {
        return trackSpeed == null ? "" : trackSpeed;
    }

    public void setTrackSpeed(String trackSpeed) {
        this.trackSpeed = trackSpeed == null ? "" : trackSpeed;
    }

    public String getTotalPrice() {
        return totalPrice == null ? "" : totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice == null ? "" : totalPrice;
    }

    public String getPayTime() {
        return payTime == null ? "" : payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime == null ? "" : payTime;
    }

    public String getCompanyName() {
        return companyName == null ? "" : companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName == null ? "" : companyName;
    }

    public List<FileModel> getAttachment() {
        // When the field is null, this returns a new ArrayList that is not stored, so items added
        // to it are lost and the next call returns another new list. Once a list has been set, the
        // same instance comes back each time.
        return attachment == null ? new ArrayList<>() : attachment;
    }

    public void setAttachment(List<FileModel> attachment) {
        // Stores the argument as given, null included; after setAttachment(null), getAttachment
        // falls back to a new empty list.
        this.attachment = attachment;
    }

    public String getReviewDate() {
        return reviewDate == null ? "" : reviewDate;
    }

    public void setReviewDate(String reviewDate) {
        this.reviewDate = reviewDate == null ? "" : reviewDate;
    }

    public List<EditRecordEntry> getEditRecordEntry() {
        // Same fallback as getAttachment: a fresh empty list that is not kept when the field is
        // null.
        return editRecordEntry == null ? new ArrayList<>() : editRecordEntry;
    }

    public void setEditRecordEntry(List<EditRecordEntry> editRecordEntry) {
        // Stores the list itself, so later edits to it by the caller show through this model.
        this.editRecordEntry = editRecordEntry;
    }

    public String getCellphone() {
        return cellphone == null ? "" : cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone == null ? "" : cellphone;
    }

    public List<TransportModel> getReceiveDatas() {
        // Same fallback as getAttachment; only a list passed to setReceiveDatas is kept.
        return receiveDatas == null ? new ArrayList<>() : receiveDatas;
    }

    public void setReceiveDatas(List<TransportModel> receiveDatas) {
        this.receiveDatas = receiveDatas;
    }

    public String getJudge() {
        return judge == null ? "" : judge;
    }

    public void setJudge(String judge) {
        this.judge = judge == null ? "" : judge;
    }

    public String getPaymentStatus() {
        return paymentStatus == null ? "" : paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus == null ? "" : paymentStatus;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address == null ? "" : address;
    }

    public String getPaymentMode() {
        return paymentMode == null ? "" : paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode == null ? "" : paymentMode;
    }

    public String getCreated() {
        return created == null ? "" : created;
    }

    public void setCreated(String created) {
        this.created = created == null ? "" : created;
    }

    public String getDisPlatform() {
        return disPlatform == null ? "" : disPlatform;
    }

    public void setDisPlatform(String disPlatform) {
        this.disPlatform = disPlatform == null ? "" : disPlatform;
    }

    public String getShipDate() {
        return shipDate == null ? "" : shipDate;
    }

    public void setShipDate(String shipDate) {
        this.shipDate = shipDate == null ? "" : shipDate;
    }

    public List<OrderDetailEntry> getEntry() {
        // Same fallback as getAttachment, so iterating over the result is fine even before
        // setEntry has been called.
        return entry == null ? new ArrayList<>() : entry;
    }

    public void setEntry(List<OrderDetailEntry> entry) {
        this.entry = entry;
    }

    public String getTrackMode() {
        return trackMode == null ? "" : trackMode;
    }

    public void setTrackMode(String trackMode) {
        this.trackMode = trackMode == null ? "" : trackMode;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public String getDeliveryaddress() {
        return deliveryaddress == null ? "" : deliveryaddress;
    }

    public void setDeliveryaddress(String deliveryaddress) {
        this.deliveryaddress = deliveryaddress == null ? "" : deliveryaddress;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status == null ? "" : status;
    }

    public String getPaymentModeName() {
        return paymentModeName == null ? "" : paymentModeName;
    }

    public void setPaymentModeName(String paymentModeName) {
        this.paymentModeName = paymentModeName == null ? "" : paymentModeName;
    }

    public List<PromotionDesc> getPromotionResults() {
        // Same fallback as getAttachment: a fresh, unkept empty list while the field is null.
        return promotionResults == null ? new ArrayList<>() : promotionResults;
    }

    public void setPromotionResults(List<PromotionDesc> promotionResults) {
        this.promotionResults = promotionResults;
    }

    public String getOrderSource() {
        return orderSource == null ? "" : orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource == null ? "" : orderSource;
    }

    public String getEcStore() {
        return ecStore == null ? "" : ecStore;
    }

    public void setEcStore(String ecStore) {
        this.ecStore = ecStore == null ? "" : ecStore;
    }

    /**
     * Returns the raw double, 0.0 until set, with no null handling needed.
     */
    public double getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(double faceValue) {
        this.faceValue = faceValue;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price == null ? "" : price;
    }

    public String getLargeQuantity() {
        return largeQuantity == null ? "" : largeQuantity;
    }

    public void setLargeQuantity(String largeQuantity) {
        this.largeQuantity = largeQuantity == null ? "" : largeQuantity;
    }

    public String getSmallQuantity() {
        return smallQuantity == null ? "" : smallQuantity;
    }

    public void setSmallQuantity(String smallQuantity) {
        this.smallQuantity = smallQuantity == null ? "" : smallQuantity;
    }

    public String getIsElevator() {
        return isElevator == null ? "" : isElevator;
    }

    public void setIsElevator(String isElevator) {
        this.isElevator = isElevator == null ? "" : isElevator;
    }

    /**
     * Returns false until setCanDelFlag(true) is called.
     */
    public boolean isCanDelFlag() {
        return canDelFlag;
    }

    public void setCanDelFlag(boolean canDelFlag) {
        this.canDelFlag = canDelFlag;
    }

    public String getDeliveryTime() {
        return deliveryTime == null ? "" : deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime == null ? "" : deliveryTime;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so a text field never set shows as null here even though its
        // getter gives "". A list set to null also prints as null.
        return "OrderDetailModel{" +
                "note='" + note + '\'' +
                ", orderType='" + orderType + '\'' +
                ", promotionResults=" + promotionResults +
                ", code='" + code + '\'' +
                ", isOnLinePayMode=" + isOnLinePayMode +
                ", trackSpeed='" + trackSpeed + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", payTime='" + payTime + '\'' +
                ", companyName='" + companyName + '\'' +
                ", reviewDate='" + reviewDate + '\'' +
                ", editRecordEntry=" + editRecordEntry +
                ", cellphone='" + cellphone + '\'' +
                ", receiveDatas=" + receiveDatas +
                ", judge='" + judge + '\'' +
                ", paymentStatus='" + paymentStatus + '\'' +
                ", address='" + address + '\'' +
                ", paymentMode='" + paymentMode + '\'' +
                ", created='" + created + '\'' +
                ", disPlatform='" + disPlatform + '\'' +
                ", shipDate='" + shipDate + '\'' +
                ", entry=" + entry +
                ", trackMode='" + trackMode + '\'' +
                ", name='" + name + '\'' +
                ", deliveryaddress='" + deliveryaddress + '\'' +
                ", status='" + status + '\'' +
                ", paymentModeName='" + paymentModeName + '\'' +
                ", attachment=" + attachment +
                ", orderSource='" + orderSource + '\'' +
                ", ecStore='" + ecStore + '\'' +
                ", faceValue=" + faceValue +
                ", price='" + price + '\'' +
                ", largeQuantity='" + largeQuantity + '\'' +
                ", smallQuantity='" + smallQuantity + '\'' +
                ", isElevator='" + isElevator + '\'' +
                ", canDelFlag=" + canDelFlag +
                ", deliveryTime='" + deliveryTime + '\'' +
                '}';
    }
}
