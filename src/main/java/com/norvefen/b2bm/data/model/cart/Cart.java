package com.norvefen.b2bm.data.model.cart;

/**
 * A shopping cart reply: {cartData: …}.
 */
public class Cart {
    private CartDataModel cartData;

    public CartDataModel getCartData() {
        return cartData;
    }
}
