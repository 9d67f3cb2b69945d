/*
 * Pairs a cart key with the entry requests to update. The cart key's getter and setter swap null
 * for "", while the entries list is stored as given.
 */
package com.norvefen.b2bm.data.model.request;

import java.util.ArrayList;
import java.util.List;

public class UpdateCartRequest {
    private String cartPK;
    private List<EntryRequest> entries;

    public String getCartPK() {
        return cartPK == null ? "" : cartPK;
    }

    public void setCartPK(String cartPK) {
        this.cartPK = cartPK == null ? "" : cartPK;
    }

    public List<EntryRequest> getEntries() {
        // When entries is null, this returns a new empty list that is not stored, so anything
        // added to it is dropped. Set the list first.
        return entries == null ? new ArrayList<>() : entries;
    }

    public void setEntries(List<EntryRequest> selectEntry) {
        this.entries = selectEntry;
    }

    @Override
    public String toString() {
        return "UpdateCartRequest{" +
                "cartPK='" + cartPK + '\'' +
                ", entries=" + entries +
                '}';
    }
}
