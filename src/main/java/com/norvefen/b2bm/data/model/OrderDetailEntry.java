/*
 * Describes one line of an order detail. Some quantities are ints (quantity, sendQuantity,
 * entryNumber), while prices, totals and the cancellable and returnable quantities are strings.
 * The string accessors turn null into "", the image-list getter returns a new empty list when none
 * is stored, and ints and booleans keep their defaults of 0 and false. Unlike the notice and
 * rebate models, this class does not implement Serializable.
 */
package com.norvefen.b2bm.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情物料code
 */
public class OrderDetailEntry {

    private String summary;
    private String note;
    private String code;
    /**
     * quantity and sendQuantity are ints and default to 0 when never set, so a 0 may mean either
     * missing or truly zero.
     */
    private int quantity;
    private int sendQuantity;
    /**
     * The spelling is used as is in the field, the accessors and toString, so any code that
     * matches on the name has to use this form.
     */
    private String spacification;
    /**
     * Prices and totals are held as text. An absent value reads as "", and Integer.parseInt or new
     * BigDecimal would throw on "", so arithmetic needs an emptiness check first.
     */
    private String finalPrice;
    /**
     * Held as a string, unlike quantity. Comparing it with an int quantity requires parsing, and
     * that parse fails on the "" returned for a missing value.
     */
    private String cancellableQty;
    private String entryPk;
    /**
     * The field keeps its is prefix, but the accessors are isGiveaway and setGiveaway.
     * Getter-based tools therefore see a property named giveaway, while field-based readers see
     * isGiveaway. isPromotionProduct is set up the same way.
     */
    private boolean isGiveaway;
    private boolean isPromotionProduct;
    private String entryStatus;
    /**
     * The only collection field. It is null until set, and only the getter hides that.
     */
    private List<ImageModel> imageDatas;
    private String name;
    private String agreementPrice;

    /**
     * A primitive int that defaults to 0 when it is not supplied.
     */
    private int entryNumber;
    /**
     * A string like cancellableQty, so the same parsing caveat applies.
     */
    private String returnableQty;
    private String finalTotal;

    public String getSummary() {
        return null == summary ? "" : summary;
    }

    public void setSummary(String summary) {
        this.summary = null == summary ? "" : summary;
    }

    public String getNote() {
        return null == note ? "" : note;
    }

    public void setNote(String note) {
        this.note = null == note ? "" : note;
    }

    public String getCode() {
        return null == code ? "" : code;
    }

    public void setCode(String code) {
        this.code = null == code ? "" : code;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getSendQuantity() {
        return sendQuantity;
    }

    public void setSendQuantity(int sendQuantity) {
        this.sendQuantity = sendQuantity;
    }

    public String getSpacification() {
        return null == spacification ? "" : spacification;
    }

    public void setSpacification(String spacification) {
        this.spacification = null == spacification ? "" : spacification;
    }

    public String getFinalPrice() {
        return null == finalPrice ? "" : finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = null == finalPrice ? "" : finalPrice;
    }

    public String getCancellableQty() {
        return null == cancellableQty ? "" : cancellableQty;
    }

    public void setCancellableQty(String cancellableQty) {
        this.cancellableQty = null == cancellableQty ? "" : cancellableQty;
    }

    public String getEntryPk() {
        return null == entryPk ? "" : entryPk;
    }

    public void setEntryPk(String entryPk) {
        this.entryPk = null == entryPk ? "" : entryPk;
    }

    public boolean isGiveaway() {
        return isGiveaway;
    }

    public void setGiveaway(boolean giveaway) {
        isGiveaway = giveaway;
    }

    public String getEntryStatus() {
        return null == entryStatus ? "" : entryStatus;
    }

    public void setEntryStatus(String entryStatus) {
        this.entryStatus = null == entryStatus ? "" : entryStatus;
    }

    /**
     * When nothing is stored, each call returns a new empty list. Items added to it are lost, so
     * use setImageDatas to store images.
     */
    public List<ImageModel> getImageDatas() {
        return null == imageDatas ? new ArrayList<>() : imageDatas;
    }

    public void setImageDatas(List<ImageModel> imageDatas) {
        // Stores the reference without a null check or copy, so the caller and this entry share
        // one list.
        this.imageDatas = imageDatas;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = null == name ? "" : name;
    }

    public String getAgreementPrice() {
        return null == agreementPrice ? "" : agreementPrice;
    }

    public void setAgreementPrice(String agreementPrice) {
        this.agreementPrice = null == agreementPrice ? "" : agreementPrice;
    }

    public int getEntryNumber() {
        return entryNumber;
    }

    public void setEntryNumber(int entryNumber) {
        this.entryNumber = entryNumber;
    }

    public String getReturnableQty() {
        return null == returnableQty ? "" : returnableQty;
    }

    public void setReturnableQty(String returnableQty) {
        this.returnableQty = null == returnableQty ? "" : returnableQty;
    }

    public String getFinalTotal() {
        return null == finalTotal ? "" : finalTotal;
    }

    public void setFinalTotal(String finalTotal) {
        this.finalTotal = null == finalTotal ? "" : finalTotal;
    }

    public boolean isPromotionProduct() {
        return isPromotionProduct;
    }

    public void setPromotionProduct(boolean promotionProduct) {
        isPromotionProduct = promotionProduct;
    }

    @Override
    public String toString() {
        // Prints raw fields, so unset strings and the image list show as null instead of the
        // getter defaults.
        return "OrderDetailEntry{" +
                "summary='" + summary + '\'' +
                ", note='" + note + '\'' +
                ", code='" + code + '\'' +
                ", quantity=" + quantity +
                ", sendQuantity=" + sendQuantity +
                ", spacification='" + spacification + '\'' +
                ", finalPrice='" + finalPrice + '\'' +
                ", cancellableQty='" + cancellableQty + '\'' +
                ", entryPk='" + entryPk + '\'' +
                ", isGiveaway=" + isGiveaway +
                ", isPromotionProduct=" + isPromotionProduct +
                ", entryStatus='" + entryStatus + '\'' +
                ", imageDatas=" + imageDatas +
                ", name='" + name + '\'' +
                ", agreementPrice='" + agreementPrice + '\'' +
                ", entryNumber=" + entryNumber +
                ", returnableQty='" + returnableQty + '\'' +
                ", finalTotal='" + finalTotal + '\'' +
                '}';
    }
}
