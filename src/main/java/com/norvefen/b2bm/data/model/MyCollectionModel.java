/*
 * Holds one saved product with its display text, three price strings, an image list and a sale
 * quantity. Every String field goes through accessors that replace null with "". getImages returns
 * an empty list when none was set, so callers can iterate without null checks. collection starts
 * as "1" rather than null on every new instance.
 */
package com.norvefen.b2bm.data.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionModel {
    private String imgUrl;
    private String name;
    /**
     * price, salePrice and quotePrice are separate strings; none is computed from another, and
     * because they are text, any arithmetic on them needs parsing first.
     */
    private String price;
    /**
     * The only field with a default: a new instance returns "1" from getCollection before any
     * setter runs.
     */
    private String collection = "1";
    private String code;
    private String description;
    private String summary;
    private String spacification;
    private String salePrice;
    private String quotePrice;
    /**
     * Unlike the String fields, this one is stored by setImages exactly as given, null included.
     */
    private List<CollectionImage> images;
    private String saleQuantity;
    private String control;

    public String getImgUrl() {
        return null == imgUrl ? "" : imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = null == imgUrl ? "" : imgUrl;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = null == name ? "" : name;
    }

    public String getPrice() {
        return null == price ? "" : price;
    }

    public void setPrice(String price) {
        this.price = null == price ? "" : price;
    }

    public String getCollection() {
        return null == collection ? "" : collection;
    }

    public void setCollection(String collection) {
        this.collection = null == collection ? "" : collection;
    }

    public String getCode() {
        return null == code ? "" : code;
    }

    public void setCode(String code) {
        this.code = null == code ? "" : code;
    }

    public String getDescription() {
        return null == description ? "" : description;
    }

    public void setDescription(String description) {
        this.description = null == description ? "" : description;
    }

    public String getSummary() {
        return null == summary ? "" : summary;
    }

    public void setSummary(String summary) {
        this.summary = null == summary ? "" : summary;
    }

    public String getSpacification() {
        return null == spacification ? "" : spacification;
    }

    public void setSpacification(String spacification) {
        this.spacification = null == spacification ? "" : spacification;
    }

    public String getSalePrice() {
        return null == salePrice ? "" : salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = null == salePrice ? "" : salePrice;
    }

    public String getQuotePrice() {
        return null == quotePrice ? "" : quotePrice;
    }

    public void setQuotePrice(String quotePrice) {
        this.quotePrice = null == quotePrice ? "" : quotePrice;
    }

    public List<CollectionImage> getImages() {
        // The empty list returned for a null field is new on each call and is not stored, so items
        // added to it are lost; call setImages to keep a list.
        return null == images ? new ArrayList<>() : images;
    }

    public void setImages(List<CollectionImage> images) {
        this.images = images;
    }

    public String getSaleQuantity() {
        return null == saleQuantity ? "" : saleQuantity;
    }

    public String getControl() {
        return null == control ? "" : control;
    }

    public void setControl(String control) {
        this.control = null == control ? "" : control;
    }

    public void setSaleQuantity(String saleQuantity) {
        this.saleQuantity = null == saleQuantity ? "" : saleQuantity;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the raw fields, so images shows null when unset and each element otherwise uses
        // its own toString.
        return "MyCollectionModel{" +
                "imgUrl='" + imgUrl + '\'' +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", collection='" + collection + '\'' +
                ", code='" + code + '\'' +
                ", description='" + description + '\'' +
                ", summary='" + summary + '\'' +
                ", spacification='" + spacification + '\'' +
                ", salePrice='" + salePrice + '\'' +
                ", quotePrice='" + quotePrice + '\'' +
                ", images=" + images +
                ", saleQuantity='" + saleQuantity + '\'' +
                ", control='" + control + '\'' +
                '}';
    }

    /**
     * Image entry with JSON keys imageType, format and url: the same object as ImageModel, whose
     * fields and accessors it inherits. It is a non-static inner class, so creating one in Java
     * needs an enclosing MyCollectionModel instance.
     */
    public class CollectionImage extends ImageModel {
    }
}
