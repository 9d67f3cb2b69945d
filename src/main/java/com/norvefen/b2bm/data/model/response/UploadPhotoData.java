/*
 * Holds the keys returned for an uploaded logistics photo, and is Serializable so instances can be
 * passed as one serialized object. Gson annotations fix the JSON keys to picturePK and merchantsPK
 * even if the fields are renamed.
 */
package com.norvefen.b2bm.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 上传物流图片
 */
public class UploadPhotoData implements Serializable {
    @SerializedName("picturePK")
    private String picturePK;
    @SerializedName("merchantsPK")
    private String merchantsPK;

    public String getPicturePK() {
        return picturePK == null ? "" : picturePK;
    }

    public void setPicturePK(String picturePK) {
        this.picturePK = picturePK == null ? "" : picturePK;
    }

    public String getMerchantsPK() {
        return merchantsPK == null ? "" : merchantsPK;
    }

    public void setMerchantsPK(String merchantsPK) {
        this.merchantsPK = merchantsPK == null ? "" : merchantsPK;
    }

    @Override
    public String toString() {
        // Log text labels this object TransportPhotoData.
        return "TransportPhotoData{" +
                "picturePK='" + picturePK + '\'' +
                ", merchantsPK='" + merchantsPK + '\'' +
                '}';
    }
}
