package com.norvefen.b2bm.data.model.home;

/**
 * Product shown in a home section. price is a number as text, productSaleQuantity the quantity
 * added to the cart at once, control a text that replaces the price when the product cannot be
 * ordered. Also the main product of a section, whose url is the section's icon.
 */
public class UpProductRow {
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

    public String getName() {
        return null == name ? "" : name;
    }

    public String getDescribe() {
        return null == describe ? "" : describe;
    }

    public String getPrice() {
        return null == price ? "" : price;
    }

    public String getProductSaleQuantity() {
        return null == productSaleQuantity ? "" : productSaleQuantity;
    }

    public String getSpacification() {
        return null == spacification ? "" : spacification;
    }

    public String getUrl() {
        return null == url ? "" : url;
    }

    public String getControl() {
        return null == control ? "" : control;
    }
}
