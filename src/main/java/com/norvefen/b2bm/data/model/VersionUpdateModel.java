/*
 * Describes the newest app version. It implements Serializable, and its fields are one int and
 * strings, so it serializes without extra handling.
 */
package com.norvefen.b2bm.data.model;

import java.io.Serializable;

/**
 * Latest app version. updateType "0" is no update, "2" a forced one; updateContent holds
 * sentences ending in "。".
 */
public class VersionUpdateModel implements Serializable {
    /**
     * This is a primitive int, so an absent value reads as 0.
     */
    private int versionCode;
    private String versionName;
    private String updateType;
    private String updateContent;
    private String updateApkUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return null == versionName ? "" : versionName;
    }

    /**
     * An absent type reads as "", which is neither "0" nor "2".
     */
    public String getUpdateType() {
        return null == updateType ? "" : updateType;
    }

    public String getUpdateContent() {
        return null == updateContent ? "" : updateContent;
    }

    public String getUpdateApkUrl() {
        return null == updateApkUrl ? "" : updateApkUrl;
    }
}
