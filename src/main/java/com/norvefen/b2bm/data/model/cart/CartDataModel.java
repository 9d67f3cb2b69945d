package com.norvefen.b2bm.data.model.cart;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of one cart. totalPrice is a number (formatted as money); discount a numeric string.
 * selectedCount is kept locally: the number of checked entries.
 */
public class CartDataModel {
    private String cartPk;
    private boolean allChecked;
    private String discount;
    private double totalPrice;
    private boolean remind;
    private List<Entry> entries;
    private int selectedCount;

    public String getCartPk() {
        return null == cartPk ? "" : cartPk;
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    public String getDiscount() {
        return null == discount ? "" : discount;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public boolean isRemind() {
        return remind;
    }

    /**
     * Returns a new empty list when absent; it is not stored.
     */
    public List<Entry> getEntries() {
        return null == entries ? new ArrayList<>() : entries;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }
}
