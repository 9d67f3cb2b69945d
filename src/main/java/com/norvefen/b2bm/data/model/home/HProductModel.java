package com.norvefen.b2bm.data.model.home;

import java.util.ArrayList;
import java.util.List;

/**
 * One home page section (a product category): its main product and the products of its upper
 * and lower rows.
 */
public class HProductModel {
    private String code;
    private String name;
    private String title;
    private UpProductRow mainProduct;
    private List<UpProductRow> upProductRow;
    private List<DownProductRow> downProductRow;

    public String getCode() {
        return null == code ? "" : code;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public String getTitle() {
        return null == title ? "" : title;
    }

    /**
     * Never null: an absent main product reads as an empty one.
     */
    public UpProductRow getMainProduct() {
        return null == mainProduct ? new UpProductRow() : mainProduct;
    }

    /**
     * Returns a new empty list when absent; it is not stored.
     */
    public List<UpProductRow> getUpProductRow() {
        return null == upProductRow ? new ArrayList<>() : upProductRow;
    }

    /**
     * Returns a new empty list when absent; it is not stored.
     */
    public List<DownProductRow> getDownProductRow() {
        return null == downProductRow ? new ArrayList<>() : downProductRow;
    }
}
