/*
 * Holds one proof image as parsed from JSON: its download URL, media PK and media name. All three
 * getters and setters map null to "".
 */
package com.norvefen.b2bm.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson accepts "mediaPk" or "medisPk" for the PK and "mediaName" or "fileName" for the name, and
 * always writes the first key of each pair. The downUrl field uses its field name as its key.
 */
public class ApplyPhotoModel {

    /**
     * 照片下载的路径
     */
    private String downUrl;

    /**
     * 媒体PK
     */
    @SerializedName(value = "mediaPk", alternate = {"medisPk"})
    private String mediaPk;


    /**
     * 媒体名字
     */
    @SerializedName(value = "mediaName", alternate = {"fileName"})
    private String mediaName;

    public String getDownUrl() {
        return downUrl == null ? "" : downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl == null ? "" : downUrl;
    }

    public String getMediaPk() {
        return mediaPk == null ? "" : mediaPk;
    }

    public void setMediaPk(String mediaPk) {
        this.mediaPk = mediaPk == null ? "" : mediaPk;
    }

    public String getMediaName() {
        return mediaName == null ? "" : mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName == null ? "" : mediaName;
    }

    @Override
    public String toString() {
        return "ApplyPhotoModel{" +
                "downUrl='" + downUrl + '\'' +
                ", mediaPk='" + mediaPk + '\'' +
                ", mediaName='" + mediaName + '\'' +
                '}';
    }
}
