/*
 * Holds three string values that Gson fills from the JSON keys total, message and notice. The
 * getters and setters turn null into "", so a missing key reads as an empty string, not "0", and
 * callers must parse before doing any arithmetic.
 */
package com.norvefen.b2bm.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 获取通知数量
 */
public class NoticeCountModel implements Serializable {
    /**
     * The annotation fixes the JSON key, so renaming the Java field leaves the mapping unchanged.
     */
    @SerializedName("total")
    private String total;
    @SerializedName("message")
    private String message;
    @SerializedName("notice")
    private String notice;

    public String getTotal() {
        return null == total ? "" : total;
    }

    public void setTotal(String total) {
        this.total = null == total ? "" : total;
    }

    public String getMessage() {
        return null == message ? "" : message;
    }

    public void setMessage(String message) {
        this.message = null == message ? "" : message;
    }

    public String getNotice() {
        return null == notice ? "" : notice;
    }

    public void setNotice(String notice) {
        this.notice = null == notice ? "" : notice;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a missing value shows as null rather than "".
        return "NoticeCountModel{" +
                "total='" + total + '\'' +
                ", message='" + message + '\'' +
                ", notice='" + notice + '\'' +
                '}';
    }
}
