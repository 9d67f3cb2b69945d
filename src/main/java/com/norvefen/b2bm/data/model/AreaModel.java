/*
 * Holds one area's code and name as read by Gson. Gson fills fields directly, so either field can
 * be null after parsing, but both getters return "" in that case and both setters store "" instead
 * of null.
 */
package com.norvefen.b2bm.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AreaModel implements Serializable {
    /**
     * When reading, Gson accepts the key "code" or "isocode". When writing, it always uses "code".
     */
    @SerializedName(value = "code", alternate = {"isocode"})
    private String code;
    private String name;

    public String getCode() {
        return null == code ? "" : code;
    }

    public void setCode(String code) {
        this.code = null == code ? "" : code;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = null == name ? "" : name;
    }

    @Override
    public String toString() {
        // Reads the raw fields instead of the getters, so a value that was never set prints as
        // null, not as an empty string.
        return "AreaModel{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
