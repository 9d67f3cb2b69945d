package com.norvefen.b2bm.data.model.cart;

import java.util.ArrayList;
import java.util.List;

/**
 * Product of a cart line. saleQuantity is the pack size (units per pack); tempQuantity is kept
 * locally: the line's quantity in packs.
 */
public class Product {
    private String code;
    private String name;
    private String spacification;
    private String unit;
    private int saleQuantity;
    private String salePrice;
    private String startMoneySet;
    private List<String> promotionDescriptions;
    private int tempQuantity;

    public String getCode() {
        return null == code ? "" : code;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public String getSpacification() {
        return null == spacification ? "" : spacification;
    }

    public String getUnit() {
        return null == unit ? "" : unit;
    }

    public int getSaleQuantity() {
        return saleQuantity;
    }

    public String getSalePrice() {
        return null == salePrice ? "" : salePrice;
    }

    public String getStartMoneySet() {
        return null == startMoneySet ? "" : startMoneySet;
    }

    /**
     * Returns a new empty list when absent; it is not stored.
     */
    public List<String> getPromotionDescriptions() {
        return null == promotionDescriptions ? new ArrayList<>() : promotionDescriptions;
    }

    public int getTempQuantity() {
        return tempQuantity;
    }

    public void setTempQuantity(int tempQuantity) {
        this.tempQuantity = tempQuantity;
    }
}
