/*
 * Carries one product row as a node of the home product tree. Unlike UpProductRow, it has setters,
 * so its values are copied in field by field. Each setter stores "" for null, and each getter also
 * returns "" for null, so a copied row never yields null.
 */
package com.norvefen.b2bm.data.model.home;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * Product row of a home product group, copied from an UpProductRow or DownProductRow. It is a
 * leaf node.
 */
public class ProductItemNode extends BaseNode {
    private String code;
    private String name;
    private String describe;
    private String price;
    private String productSaleQuantity;
    private String spacification;
    private String url;
    private String control;

    public String getCode() {
        return null == code ? "" : code;
    }

    public void setCode(String code) {
        this.code = null == code ? "" : code;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = null == name ? "" : name;
    }

    public void setDescribe(String describe) {
        this.describe = null == describe ? "" : describe;
    }

    public String getPrice() {
        return null == price ? "" : price;
    }

    /**
     * The price is stored as given, with no number formatting, so the text is the same as the
     * source row's.
     */
    public void setPrice(String price) {
        this.price = null == price ? "" : price;
    }

    /**
     * This is kept as text, matching UpProductRow, so it can be copied across without parsing.
     */
    public String getProductSaleQuantity() {
        return null == productSaleQuantity ? "" : productSaleQuantity;
    }

    public void setProductSaleQuantity(String productSaleQuantity) {
        this.productSaleQuantity = null == productSaleQuantity ? "" : productSaleQuantity;
    }

    public String getSpacification() {
        return null == spacification ? "" : spacification;
    }

    public void setSpacification(String spacification) {
        this.spacification = null == spacification ? "" : spacification;
    }

    public String getUrl() {
        return null == url ? "" : url;
    }

    public void setUrl(String url) {
        this.url = null == url ? "" : url;
    }

    public String getControl() {
        return null == control ? "" : control;
    }

    /**
     * An empty control means no replacement text was set, so callers can test it with isEmpty.
     */
    public void setControl(String control) {
        this.control = null == control ? "" : control;
    }

    /**
     * Returning null gives the node no child list, so the tree adapter treats it as a row that
     * cannot expand.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
