/*
 * Holds one after-sales application line for a product, with money, count and date values all kept
 * as strings. Every getter and setter turns null into an empty string, so a reader using the
 * getters never sees null. A field is null only while it has never been set, and toString, which
 * reads the raw fields, shows that difference.
 */
package com.norvefen.b2bm.data.model.request;

public class AfterSalesApplyRequest {
    private String afterApplicationDataPk;
    private String productPatch;
    private String disPlatformCode;//来源
    private String reason;//原因
    /**
     * Amount, quantity and price stay strings, so nothing here parses them or checks their range.
     * A caller that needs arithmetic must parse them and handle "" for an unset value.
     */
    private String amount;//申请售后金额
    private String num;//数量
    private String price;//原售价
    private String orderDate;//配送时间
    private String productPk;//存储id值
    private String regionPk;//存储地区id

    /**
     * Falls back to "" when the field is null, the same rule each accessor in this class repeats.
     */
    public String getAfterApplicationDataPk() {
        return afterApplicationDataPk == null ? "" : afterApplicationDataPk;
    }

    public void setAfterApplicationDataPk(String afterApplicationDataPk) {
        // Turns null into "" on the way in, so after any setter call the field is non-null.
        this.afterApplicationDataPk = afterApplicationDataPk == null ? "" : afterApplicationDataPk;
    }

    public String getProductPatch() {
        return productPatch == null ? "" : productPatch;
    }

    public void setProductPatch(String productPatch) {
        this.productPatch = productPatch == null ? "" : productPatch;
    }

    public String getDisPlatformCode() {
        return disPlatformCode == null ? "" : disPlatformCode;
    }

    public void setDisPlatformCode(String disPlatformCode) {
        this.disPlatformCode = disPlatformCode == null ? "" : disPlatformCode;
    }

    public String getReason() {
        return reason == null ? "" : reason;
    }

    public void setReason(String reason) {
        this.reason = reason == null ? "" : reason;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public void setAmount(String amount) {
        this.amount = amount == null ? "" : amount;
    }

    public String getNum() {
        return num == null ? "" : num;
    }

    public void setNum(String num) {
        this.num = num == null ? "" : num;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price == null ? "" : price;
    }

    public String getOrderDate() {
        return orderDate == null ? "" : orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate == null ? "" : orderDate;
    }

    public String getProductPk() {
        return productPk == null ? "" : productPk;
    }

    public void setProductPk(String productPk) {
        this.productPk = productPk == null ? "" : productPk;
    }

    public String getRegionPk() {
        return regionPk == null ? "" : regionPk;
    }

    public void setRegionPk(String regionPk) {
        this.regionPk = regionPk == null ? "" : regionPk;
    }

    /**
     * Uses the fields directly rather than the getters. A never-set field appears as null, while
     * one set to null appears as empty quotes.
     */
    @Override
    public String toString() {
        return "AfterSalesApplyRequest{" +
                "afterApplicationDataPk='" + afterApplicationDataPk + '\'' +
                ", productPatch='" + productPatch + '\'' +
                ", disPlatformCode='" + disPlatformCode + '\'' +
                ", reason='" + reason + '\'' +
                ", amount='" + amount + '\'' +
                ", num='" + num + '\'' +
                ", price='" + price + '\'' +
                ", orderDate='" + orderDate + '\'' +
                ", productPk='" + productPk + '\'' +
                ", regionPk='" + regionPk + '\'' +
                '}';
    }
}
