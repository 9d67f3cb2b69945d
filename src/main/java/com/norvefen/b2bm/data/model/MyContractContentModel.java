/*
 * Pairs a contract file's display name with the URL it downloads from. Both accessors turn null
 * into "", so a missing URL comes back as an empty string, not null, and callers must test for ""
 * before starting a download.
 */
package com.norvefen.b2bm.data.model;

import androidx.annotation.NonNull;

public class MyContractContentModel {
    private String name;
    private String downloadUrl;

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = null == name ? "" : name;
    }

    public String getDownloadUrl() {
        return null == downloadUrl ? "" : downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = null == downloadUrl ? "" : downloadUrl;
    }

    @NonNull
    @Override
    public String toString() {
        return "MyContractContentModel{" +
                "name='" + name + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                '}';
    }
}
