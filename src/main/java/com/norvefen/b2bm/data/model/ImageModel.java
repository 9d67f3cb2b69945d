/*
 * Holds one image as Gson reads it; every getter and setter maps null to "", so callers can use
 * the values without null checks.
 */
package com.norvefen.b2bm.data.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * Product image with JSON keys imageType, format and url. MyCollectionModel.CollectionImage is
 * the same object in the wish list and extends this class.
 */
public class ImageModel {
    /**
     * Each key equals its field name, so these annotations keep the JSON keys fixed even if a
     * field is renamed.
     */
    @SerializedName(value = "imageType")
    private String imageType;
    @SerializedName(value = "format")
    private String format;
    @SerializedName(value = "url")
    private String url;

    /**
     * An absent JSON key leaves the field null; the getter returns "" but does not store it.
     */
    public String getImageType() {
        return null == imageType ? "" : imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = null == imageType ? "" : imageType;
    }

    public String getFormat() {
        return null == format ? "" : format;
    }

    public void setFormat(String format) {
        this.format = null == format ? "" : format;
    }

    public String getUrl() {
        return null == url ? "" : url;
    }

    public void setUrl(String url) {
        this.url = null == url ? "" : url;
    }

    @NonNull
    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so an unset field prints as
        // null, not "".
        return "ImageModel{" +
                "imageType='" + imageType + '\'' +
                ", format='" + format + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
