/*
 * Represents a leaf third-level category in the adapter's node tree, with a name, a code and two
 * image URLs read by Gson. getChildNode always returns null, so the node never has children.
 * String getters and setters turn null into "".
 */
package com.norvefen.b2bm.data.model;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryThirdModel extends BaseNode {

    /**
     * Accepts firstName, secondName or name when reading, so entries in the same shape as the
     * higher levels parse here too.
     */
    @SerializedName(value = "firstName", alternate = {"secondName", "name"})
    private String name;
    @SerializedName(value = "firstCode", alternate = {"secondCode", "code"})
    private String code;
    /**
     * Unlike CategoryModel, url and appUrl are read from keys that match their field names, not
     * from firstUrl.
     */
    private String url;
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
        return "CategoryThirdModel{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", url='" + url + '\'' +
                ", appUrl='" + appUrl + '\'' +
                '}';
    }

    /**
     * Returning null marks this node as a leaf, so there is nothing beneath it to expand.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
