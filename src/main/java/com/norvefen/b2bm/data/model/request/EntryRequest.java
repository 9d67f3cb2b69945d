/*
 * Describes one cart entry change with its product, quantity, checked, special and removal flags,
 * promotion code and note. The string accessors map null to "". The int and boolean fields default
 * to 0 and false until set.
 */
package com.norvefen.b2bm.data.model.request;

public class EntryRequest {
    private String product;
    /**
     * There is no range check: zero or negative values are stored as given.
     */
    private int quantity;
    private boolean cartEntryCheck;
    private String promotionsCode;
    private boolean isSpecial;
    private String note;
    private boolean isRemove;

    public String getProduct() {
        return product == null ? "" : product;
    }

    public void setProduct(String product) {
        this.product = product == null ? "" : product;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isCartEntryCheck() {
        return cartEntryCheck;
    }

    public void setCartEntryCheck(boolean cartEntryCheck) {
        this.cartEntryCheck = cartEntryCheck;
    }

    public String getPromotionsCode() {
        return promotionsCode == null ? "" : promotionsCode;
    }

    public void setPromotionsCode(String promotionsCode) {
        this.promotionsCode = promotionsCode == null ? "" : promotionsCode;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    /**
     * This is the setter for the flag that isSpecial returns; it stores the argument unchanged.
     */
    public void setISpecial(boolean ISpecial) {
        isSpecial = ISpecial;
    }

    public String getNote() {
        return note == null ? "" : note;
    }

    public void setNote(String note) {
        this.note = note == null ? "" : note;
    }

    public boolean isRemove() {
        return isRemove;
    }

    /**
     * Sets the flag returned by isRemove, which starts as false.
     */
    public void setIsRemove(boolean remove) {
        isRemove = remove;
    }

    /**
     * Prints the raw fields, so an unset product, promotion code or note shows as null rather than
     * empty.
     */
    @Override
    public String toString() {
        return "EntryRequest{" +
                "product='" + product + '\'' +
                ", quantity=" + quantity +
                ", cartEntryCheck=" + cartEntryCheck +
                ", promotionsCode='" + promotionsCode + '\'' +
                ", isSpecial=" + isSpecial +
                ", note='" + note + '\'' +
                '}';
    }
}
