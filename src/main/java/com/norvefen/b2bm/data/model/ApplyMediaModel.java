/*
 * Pairs an image's download URL, media PK and media name with an optional LocalMedia object from
 * the photoselect library. The String accessors map null to "", while the LocalMedia is stored
 * exactly as given.
 */
package com.norvefen.b2bm.data.model;

import cn.udesk.photoselect.entity.LocalMedia;

/**
 * @description:公共的图片Model
 */
public class ApplyMediaModel {

    /**
     * 照片下载的路径
     */
    private String downUrl;

    /**
     * 媒体PK
     */
    private String mediaPk;


    /**
     * 媒体名字
     */
    private String mediaName;


    /**
     * 待上传的图片数据本地的LocalMedia
     */
    private LocalMedia localMedia;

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

    /**
     * This getter has no null fallback and returns null until setLocalMedia is called, so check
     * for null before using the result.
     */
    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    @Override
    public String toString() {
        // The output includes localMedia, so this text depends on LocalMedia's own toString.
        return "ApplyMediaModel{" +
                "downUrl='" + downUrl + '\'' +
                ", mediaPk='" + mediaPk + '\'' +
                ", mediaName='" + mediaName + '\'' +
                ", localMedia=" + localMedia +
                '}';
    }
}
