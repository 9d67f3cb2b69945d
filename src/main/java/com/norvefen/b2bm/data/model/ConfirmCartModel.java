/*
 * Carries an order-confirmation cart: totals and discount as strings; cart, customer, organization
 * and business-partner identifiers; the product lines; and coupon data, meaning the chosen coupon
 * PK, a coupon amount and two coupon lists. Gson matches JSON keys to the field names directly,
 * including the underscored ones. String getters and setters turn null into "", list getters
 * return an empty list for null, and the double and boolean fields default to 0.0 and false when
 * their key is missing.
 */
package com.norvefen.b2bm.data.model;

import java.util.ArrayList;
import java.util.List;

public class ConfirmCartModel {
    /**
     * Kept as text, so any arithmetic needs the caller to parse it first. The getter returns ""
     * when the key is missing.
     */
    private String total;
    /**
     * The underscored name is the JSON key itself. Renaming the field without adding a
     * SerializedName annotation would stop it from being parsed.
     */
    private String query_bpCode;
    private String subtotal;
    private String cartPK;
    private String customerPK;
    private String discount;
    private String query_organization;
    /**
     * Product lines. The setter stores the given list unchanged, including null.
     */
    private List<ConfirmProductModel> productList;
    //优惠券
    private String couponPK;
    /**
     * A double, unlike total and subtotal. It reads as 0.0 when absent.
     */
    private double coupontotal;
    /**
     * The second coupon list, kept apart from couponValidDatas. Both getters return a new empty
     * list while their field is null.
     */
    private List<MyCouponModel> couponinValidDatas;
    private List<MyCouponModel> couponValidDatas;
    /**
     * Also a double defaulting to 0.0. This class does not check it against total, subtotal or
     * coupontotal.
     */
    private double originaltotal;
    /**
     * Gson reads this from the key "isSize" by field name, while the accessors are named isSize()
     * and setSize().
     */
    private boolean isSize;

    public String getTotal() {
        return null == total ? "" : total;
    }

    public void setTotal(String total) {
        this.total = null == total ? "" : total;
    }

    public String getQuery_bpCode() {
        return null == query_bpCode ? "" : query_bpCode;
    }

    public void setQuery_bpCode(String query_bpCode) {
        this.query_bpCode = null == query_bpCode ? "" : query_bpCode;
    }

    public String getSubtotal() {
        return null == subtotal ? "" : subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = null == subtotal ? "" : subtotal;
    }

    public String getCartPK() {
        return null == cartPK ? "" : cartPK;
    }

    public void setCartPK(String cartPK) {
        this.cartPK = null == cartPK ? "" : cartPK;
    }

    public String getCustomerPK() {
        return null == customerPK ? "" : customerPK;
    }

    public void setCustomerPK(String customerPK) {
        this.customerPK = null == customerPK ? "" : customerPK;
    }

    public String getDiscount() {
        return null == discount ? "" : discount;
    }

    public void setDiscount(String discount) {
        this.discount = null == discount ? "" : discount;
    }

    public String getQuery_organization() {
        return null == query_organization ? "" : query_organization;
    }

    public void setQuery_organization(String query_organization) {
        this.query_organization = null == query_organization ? "" : query_organization;
    }

    /**
     * Returns a new empty list on each call while the field is null, so items added to it are
     * lost. Use setProductList to keep a list.
     */
    public List<ConfirmProductModel> getProductList() {
        return null == productList ? new ArrayList<>() : productList;
    }

    public void setProductList(List<ConfirmProductModel> productList) {
        this.productList = productList;
    }

    public String getCouponPK() {
        return null == couponPK ? "" : couponPK;
    }

    public void setCouponPK(String couponPK) {
        this.couponPK = null == couponPK ? "" : couponPK;
    }

    public double getCoupontotal() {
        return coupontotal;
    }

    public void setCoupontotal(double coupontotal) {
        this.coupontotal = coupontotal;
    }

    public List<MyCouponModel> getCouponinValidDatas() {
        return null == couponinValidDatas ? new ArrayList<>() : couponinValidDatas;
    }

    public void setCouponinValidDatas(List<MyCouponModel> couponinValidDatas) {
        this.couponinValidDatas = couponinValidDatas;
    }

    public List<MyCouponModel> getCouponValidDatas() {
        return null == couponValidDatas ? new ArrayList<>() : couponValidDatas;
    }

    public void setCouponValidDatas(List<MyCouponModel> couponValidDatas) {
        this.couponValidDatas = couponValidDatas;
    }

    public double getOriginaltotal() {
        return originaltotal;
    }

    public void setOriginaltotal(double originaltotal) {
        this.originaltotal = originaltotal;
    }

    public boolean isSize() {
        return isSize;
    }

    public void setSize(boolean size) {
        isSize = size;
    }

    /**
     * Prints the raw fields and lists, so any absent value appears as null.
     */
    @Override
    public String toString() {
        return "ConfirmCartModel{" +
                "total='" + total + '\'' +
                ", query_bpCode='" + query_bpCode + '\'' +
                ", subtotal='" + subtotal + '\'' +
                ", cartPK='" + cartPK + '\'' +
                ", customerPK='" + customerPK + '\'' +
                ", discount='" + discount + '\'' +
                ", query_organization='" + query_organization + '\'' +
                ", productList=" + productList +
                ", couponPK='"+couponPK+'\''+
                ", coupontotal=" + coupontotal +
                ", couponinValidDatas=" + couponinValidDatas +
                ", couponValidDatas=" + couponValidDatas +
                ", originaltotal=" + originaltotal +
                ", isSize=" + isSize +
                '}';
    }
}
