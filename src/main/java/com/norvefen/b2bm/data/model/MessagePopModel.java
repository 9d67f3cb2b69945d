/*
 * Holds one message entry decoded by Gson, whose @SerializedName keys match the field names one
 * for one. Every String getter and setter swaps null for "", so code that goes through the
 * accessors never sees null. toString prints the raw fields instead, so it can show null for keys
 * missing from the JSON.
 */
package com.norvefen.b2bm.data.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessagePopModel implements Serializable {
    @SerializedName(value = "code")
    private String code;
    @SerializedName(value = "pk")
    private String pk;
    /**
     * A primitive long, so a missing "time" key leaves 0. timestr is a separate text field that
     * this class never derives from this number.
     */
    @SerializedName(value = "time")
    private long time;

    @SerializedName(value = "timestr")
    private String timestr;
    @SerializedName(value = "type")
    private String type;
    @SerializedName(value = "title")
    private String title;

    public String getCode() {
        return null == code ? "" : code;
    }

    public void setCode(String code) {
        this.code = null == code ? "" : code;
    }

    public String getPk() {
        return null == pk ? "" : pk;
    }

    public void setPk(String pk) {
        this.pk = null == pk ? "" : pk;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTimestr() {
        return null == timestr ? "" : timestr;
    }

    public void setTimestr(String timestr) {
        this.timestr = null == timestr ? "" : timestr;
    }

    public String getType() {
        return null == type ? "" : type;
    }

    public void setType(String type) {
        this.type = null == type ? "" : type;
    }

    public String getTitle() {
        return null == title ? "" : title;
    }

    public void setTitle(String title) {
        this.title = null == title ? "" : title;
    }

    @NonNull
    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so an absent key appears here
        // as null even though its getter returns "".
        return "MessagePopModel{" +
                "code='" + code + '\'' +
                ", pk='" + pk + '\'' +
                ", time=" + time +
                ", timestr='" + timestr + '\'' +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
