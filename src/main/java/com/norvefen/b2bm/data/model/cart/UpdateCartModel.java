package com.norvefen.b2bm.data.model.cart;

/**
 * Reply of a cart update. The app does not read its content.
 */
public class UpdateCartModel {
}
