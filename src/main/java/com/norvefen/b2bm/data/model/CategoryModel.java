/*
 * Holds one category's code, name and image URLs. Code and name accept first-level, second-level
 * or plain key names, so one class can parse entries from different category levels. Getters and
 * setters turn null into "".
 */
package com.norvefen.b2bm.data.model;

import com.google.gson.annotations.SerializedName;

public class CategoryModel {

    /**
     * When reading, Gson fills this field from firstCode, secondCode or code. When writing, it
     * always uses firstCode. The name field follows the same pattern.
     */
    @SerializedName(value = "firstCode", alternate = {"secondCode", "code"})
    private String code;
    @SerializedName(value = "firstName", alternate = {"secondName", "name"})
    private String name;
    /**
     * Only the key firstUrl fills this field. A plain "url" key in the JSON is ignored.
     */
    @SerializedName("firstUrl")
    private String url;
    /**
     * Read from the key "appUrl" by field name. The getter returns "" when the key is absent.
     */
    private String appUrl;


    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = null == name ? "" : name;
    }

    public String getCode() {
        return null == code ? "" : code;
    }

    public void setCode(String code) {
        this.code = null == code ? "" : code;
    }

    public String getUrl() {
        return null == url ? "" : url;
    }

    public void setUrl(String url) {
        this.url = null == url ? "" : url;
    }


    public String getAppUrl() {
        return null == appUrl ? "" : appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = null == appUrl ? "" : appUrl;
    }

    @Override
    public String toString() {
        return "CategoryModel{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", url='" + url + '\'' +
                ", appUrl='" + appUrl + '\'' +
                '}';
    }
}
