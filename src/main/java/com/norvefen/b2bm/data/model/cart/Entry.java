package com.norvefen.b2bm.data.model.cart;

import java.util.ArrayList;
import java.util.List;

/**
 * One cart line. quantity counts units; quantity1 is a string that is empty when the quantity was
 * not entered in packs. giveAway and promotionProduct lines cannot change their quantity.
 */
public class Entry {
    private int entryNumber;
    private Product product;
    private int quantity;
    private String quantity1;
    private boolean proB2BOrg;
    private boolean cartEntryCheck;
    private boolean special;
    private String note;
    private String basePrice;
    private String productImgUrl;
    private boolean giveAway;
    private boolean promotionProduct;
    private List<Promotion> promotionList;
    private List<Media> mediaMap;

    public int getEntryNumber() {
        return entryNumber;
    }

    public Product getProduct() {
        return product;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getQuantity1() {
        return null == quantity1 ? "" : quantity1;
    }

    public boolean isProB2BOrg() {
        return proB2BOrg;
    }

    public boolean isCartEntryCheck() {
        return cartEntryCheck;
    }

    public void setIsCartEntryCheck(boolean cartEntryCheck) {
        this.cartEntryCheck = cartEntryCheck;
    }

    public boolean isSpecial() {
        return special;
    }

    public String getNote() {
        return null == note ? "" : note;
    }

    public void setNote(String note) {
        this.note = null == note ? "" : note;
    }

    public String getBasePrice() {
        return null == basePrice ? "" : basePrice;
    }

    public String getProductImgUrl() {
        return null == productImgUrl ? "" : productImgUrl;
    }

    public boolean isGiveAway() {
        return giveAway;
    }

    public boolean isPromotionProduct() {
        return promotionProduct;
    }

    /**
     * Returns a new empty list when absent; it is not stored.
     */
    public List<Promotion> getPromotionList() {
        return null == promotionList ? new ArrayList<>() : promotionList;
    }

    public void setPromotionList(List<Promotion> promotionList) {
        this.promotionList = promotionList;
    }

    /**
     * Returns a new empty list when absent; it is not stored.
     */
    public List<Media> getMediaMap() {
        return null == mediaMap ? new ArrayList<>() : mediaMap;
    }
}
