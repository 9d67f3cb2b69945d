/*
 * Plain holder of an uploaded file's name, URL and media key. Each setter stores "" for null and
 * each getter returns "" for null, so no field reads back as null even when it was never set.
 */
package com.norvefen.b2bm.data.model;

/**
 * An uploaded file (order attachment, transfer voucher, line image). currentMediaPK identifies it
 * for deletion.
 */
public class FileModel {
    private String fileName;
    private String currentMediaUrl;
    private String currentMediaPK;

    public String getFileName() {
        return null == fileName ? "" : fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = null == fileName ? "" : fileName;
    }

    public String getCurrentMediaUrl() {
        return null == currentMediaUrl ? "" : currentMediaUrl;
    }

    public void setCurrentMediaUrl(String currentMediaUrl) {
        this.currentMediaUrl = null == currentMediaUrl ? "" : currentMediaUrl;
    }

    public String getCurrentMediaPK() {
        return null == currentMediaPK ? "" : currentMediaPK;
    }

    public void setCurrentMediaPK(String currentMediaPK) {
        this.currentMediaPK = null == currentMediaPK ? "" : currentMediaPK;
    }
}
