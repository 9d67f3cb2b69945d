/*
 * Describes one product line held in ConfirmCartModel's product list: code, name, quantity,
 * prices, units, weights, volumes, an image URL, media files, and special, promotion and give-away
 * flags. Prices, weights and volumes are stored as strings, so callers must parse them before
 * doing math. String getters and setters turn null into "", getMediaMap returns an empty list for
 * null, and quantity and the flags read as 0 and false when Gson finds no key for them.
 */
package com.norvefen.b2bm.data.model;

import java.util.ArrayList;
import java.util.List;

public class ConfirmProductModel {

    private String summary;
    private String note;
    /**
     * Stored and returned separately from productVolume and volume. None of the three is derived
     * from another here.
     */
    private String productVolumeNum;
    private String code;
    /**
     * A primitive int, so a missing key reads as 0. Nothing here checks that quantity multiplied
     * by basePrice matches totalPrice.
     */
    private int quantity;
    private String productImgUrl;
    /**
     * The line total as text. This class does not compute it from basePrice and quantity.
     */
    private String totalPrice;
    private String volumeUnit;
    private String specification;
    /**
     * Its unit is held separately in productWeightUnit. The value and unit are not combined here.
     */
    private String productWeight;
    private String productVolume;
    private String volume;
    private String unit;
    /**
     * Kept separately from unit. Neither value is derived from the other.
     */
    private String b2bUnit;
    /**
     * Gson maps the key "isSpecial" to this field, while the accessors are isSpecial() and
     * setSpecial(). isPromotionProduct follows the same pattern.
     */
    private boolean isSpecial;
    /**
     * An independent string next to productWeight. Setting one does not touch the other.
     */
    private String productWeight1;
    private String organization;
    private String name;
    private String productWeightUnit;
    /**
     * Price as text. The getter returns "" when absent, so parsing the result needs a check for
     * the empty case.
     */
    private String basePrice;
    /**
     * Read from a JSON array of FileModel objects under the key "mediaMap". The setter stores the
     * list unchanged, null included.
     */
    private List<FileModel> mediaMap;
    private boolean isPromotionProduct;
    /**
     * A primitive boolean, so a missing key reads as false.
     */
    private boolean giveAway;// 是否赠品标识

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

    public String getProductVolumeNum() {
        return null == productVolumeNum ? "" : productVolumeNum;
    }

    public void setProductVolumeNum(String productVolumeNum) {
        this.productVolumeNum = null == productVolumeNum ? "" : productVolumeNum;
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

    /**
     * Accepts any int, including zero or negative values. No bound is applied here.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getProductImgUrl() {
        return null == productImgUrl ? "" : productImgUrl;
    }

    public void setProductImgUrl(String productImgUrl) {
        this.productImgUrl = null == productImgUrl ? "" : productImgUrl;
    }

    public String getTotalPrice() {
        return null == totalPrice ? "" : totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = null == totalPrice ? "" : totalPrice;
    }

    public String getVolumeUnit() {
        return null == volumeUnit ? "" : volumeUnit;
    }

    public void setVolumeUnit(String volumeUnit) {
        this.volumeUnit = null == volumeUnit ? "" : volumeUnit;
    }

    public String getSpecification() {
        return null == specification ? "" : specification;
    }

    public void setSpecification(String specification) {
        this.specification = null == specification ? "" : specification;
    }

    public String getProductWeight() {
        return null == productWeight ? "" : productWeight;
    }

    public void setProductWeight(String productWeight) {
        this.productWeight = null == productWeight ? "" : productWeight;
    }

    public String getProductVolume() {
        return null == productVolume ? "" : productVolume;
    }

    public void setProductVolume(String productVolume) {
        this.productVolume = null == productVolume ? "" : productVolume;
    }

    public String getVolume() {
        return null == volume ? "" : volume;
    }

    public void setVolume(String volume) {
        this.volume = null == volume ? "" : volume;
    }

    public String getUnit() {
        return null == unit ? "" : unit;
    }

    public void setUnit(String unit) {
        this.unit = null == unit ? "" : unit;
    }

    public String getB2bUnit() {
        return null == b2bUnit ? "" : b2bUnit;
    }

    public void setB2bUnit(String b2bUnit) {
        this.b2bUnit = null == b2bUnit ? "" : b2bUnit;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    public void setSpecial(boolean special) {
        isSpecial = special;
    }

    public String getProductWeight1() {
        return null == productWeight1 ? "" : productWeight1;
    }

    public void setProductWeight1(String productWeight1) {
        this.productWeight1 = null == productWeight1 ? "" : productWeight1;
    }

    public String getOrganization() {
        return null == organization ? "" : organization;
    }

    public void setOrganization(String organization) {
        this.organization = null == organization ? "" : organization;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = null == name ? "" : name;
    }

    public String getProductWeightUnit() {
        return null == productWeightUnit ? "" : productWeightUnit;
    }

    public void setProductWeightUnit(String productWeightUnit) {
        this.productWeightUnit = null == productWeightUnit ? "" : productWeightUnit;
    }

    public String getBasePrice() {
        return null == basePrice ? "" : basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = null == basePrice ? "" : basePrice;
    }

    /**
     * While the field is null, each call returns a new empty list, so changes made to it are not
     * kept on this object.
     */
    public List<FileModel> getMediaMap() {
        return null == mediaMap ? new ArrayList<>() : mediaMap;
    }

    public void setMediaMap(List<FileModel> mediaMap) {
        this.mediaMap = mediaMap;
    }

    public boolean isPromotionProduct() {
        return isPromotionProduct;
    }

    public void setPromotionProduct(boolean promotionProduct) {
        isPromotionProduct = promotionProduct;
    }

    public boolean isGiveAway() {
        return giveAway;
    }

    public void setGiveAway(boolean giveAway) {
        this.giveAway = giveAway;
    }

    /**
     * Prints the raw fields, so absent values show as null. The isPromotionProduct and giveAway
     * flags are not included.
     */
    @Override
    public String toString() {
        return "ConfirmProductModel{" +
                "summary='" + summary + '\'' +
                ", note='" + note + '\'' +
                ", productVolumeNum='" + productVolumeNum + '\'' +
                ", code='" + code + '\'' +
                ", quantity=" + quantity +
                ", productImgUrl='" + productImgUrl + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", volumeUnit='" + volumeUnit + '\'' +
                ", specification='" + specification + '\'' +
                ", productWeight='" + productWeight + '\'' +
                ", productVolume='" + productVolume + '\'' +
                ", volume='" + volume + '\'' +
                ", unit='" + unit + '\'' +
                ", b2bUnit='" + b2bUnit + '\'' +
                ", isSpecial=" + isSpecial +
                ", productWeight1='" + productWeight1 + '\'' +
                ", organization='" + organization + '\'' +
                ", name='" + name + '\'' +
                ", productWeightUnit='" + productWeightUnit + '\'' +
                ", basePrice='" + basePrice + '\'' +
                ", mediaMap=" + mediaMap +
                '}';
    }
}
