/*
 * Holds three String values; the getters turn null into "" and the setters store "" for null,
 * while toString reads the raw fields, so unset ones print as null.
 */
package com.norvefen.b2bm.data.model;

/**
 * Built with the implicit no-argument constructor, so all three fields start as null until they
 * are set.
 */
public class ProductModel {

    private String imgUrl;
    private String productInfo;
    private String price;

    public String getImgUrl() {
        return imgUrl == null ? "" : imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl == null ? "" : imgUrl;
    }

    public String getProductInfo() {
        return productInfo == null ? "" : productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo == null ? "" : productInfo;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price == null ? "" : price;
    }

    @Override
    public String toString() {
        return "ProductModel{" +
                "imgUrl='" + imgUrl + '\'' +
                ", productInfo='" + productInfo + '\'' +
                ", price='" + price + '\'' +
                '}';
    }
}
