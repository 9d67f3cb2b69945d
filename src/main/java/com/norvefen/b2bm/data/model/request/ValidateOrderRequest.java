/*
 * Carries an order code, a token and the order lines to validate. The string accessors swap null
 * for "", and toString prints the fields raw.
 */
package com.norvefen.b2bm.data.model.request;

import com.norvefen.b2bm.data.model.ValidateOrderEntry;

import java.util.ArrayList;
import java.util.List;

public class ValidateOrderRequest {
    private String orderCode;
    private String token;
    private List<ValidateOrderEntry> entrys;

    public String getOrderCode() {
        return orderCode == null ? "" : orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode == null ? "" : orderCode;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
    }

    public List<ValidateOrderEntry> getEntrys() {
        // A null entrys yields a fresh empty list on each call that is never stored, so call
        // setEntrys before adding lines.
        return entrys == null ? new ArrayList<>() : entrys;
    }

    public void setEntrys(List<ValidateOrderEntry> entrys) {
        // Stores the given list, or null, unchanged and shares it with the caller.
        this.entrys = entrys;
    }

    @Override
    public String toString() {
        return "ValidateOrderRequest{" +
                "orderCode='" + orderCode + '\'' +
                ", token='" + token + '\'' +
                ", entrys=" + entrys +
                '}';
    }
}
