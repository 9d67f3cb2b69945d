package com.norvefen.b2bm.data.model;

/**
 * Reply of adding to the cart: the new number of cart lines (an int, stored as the cart badge).
 */
public class ShopCartCountModel {
    private int cartNumber;

    public int getCartNumber() {
        return cartNumber;
    }
}
