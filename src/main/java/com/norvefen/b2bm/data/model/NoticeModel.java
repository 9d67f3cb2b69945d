/*
 * Holds a list of notices plus an int unread count, filled by Gson. noticeList has no annotation
 * and is matched by its field name, while each Notice field maps to its own @SerializedName key.
 * getNotice never returns null, because it gives a new empty list when none is stored. setNotice
 * keeps whatever reference it receives. Notice is a non-static inner class with the same fields as
 * NoticeFirstModel.Notice, and its string accessors turn null into "".
 */
package com.norvefen.b2bm.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 通知
 */
public class NoticeModel {

    /**
     * The field name doubles as the JSON key, so renaming it changes what gets read unless an
     * annotation is added.
     */
    private List<Notice> noticeList;
    private int unreadNumber;

    /**
     * The accessor name differs from the field name, so tools that work from getters see a
     * property named notice. When the field is null, each call makes a fresh ArrayList. Items
     * added to that list are not stored, so a second call returns another empty list.
     */
    public List<Notice> getNotice() {
        return null == noticeList ? new ArrayList<>() : noticeList;
    }

    /**
     * Stores the reference directly, with no null mapping, so later changes to the caller's list
     * show up here. Passing null brings back the empty-list fallback in getNotice.
     */
    public void setNotice(List<Notice> notice) {
        this.noticeList = notice;
    }

    /**
     * Returns the stored count; if it was never set, this is the int default of 0.
     */
    public int getUnreadNumber() {
        return unreadNumber;
    }

    public void setUnreadNumber(int unreadNumber) {
        this.unreadNumber = unreadNumber;
    }

    @Override
    public String toString() {
        return "NoticeModel{" +
                "noticeList=" + noticeList +
                ", unreadNumber=" + unreadNumber +
                '}';
    }

    /**
     * The compiler treats this as a different type from NoticeFirstModel.Notice, so a value of one
     * cannot be assigned to the other, even though their fields match.
     */
    public class Notice implements Serializable {

        @SerializedName("pk")
        private String pk;
        @SerializedName("code")
        private String code;
        @SerializedName("name")
        private String name;
        @SerializedName("summary")
        private String summary;
        /**
         * A primitive long, so an absent date reads as 0 rather than as a missing value.
         */
        @SerializedName("date")
        private long date;
        @SerializedName("region")
        private String region;
        @SerializedName("b2bUnit")
        private String b2bUnit;
        @SerializedName("nowB2bUnitPk")
        private String nowB2bUnitPk;
        @SerializedName("nowOrganizationPk")
        private String nowOrganizationPk;
        /**
         * A read flag held as text. Comparisons must use string values, and an unset flag reads as
         * "".
         */
        @SerializedName("isRead")
        private String isRead;

        public String getPk() {
            return null == pk ? "" : pk;
        }

        public void setPk(String pk) {
            this.pk = null == pk ? "" : pk;
        }

        public String getCode() {
            return null == code ? "" :code;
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

        public String getSummary() {
            return null == summary ? "" : summary;
        }

        public void setSummary(String summary) {
            this.summary = null == summary ? "" : summary;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public String getRegion() {
            return null == region ? "" : region;
        }

        public void setRegion(String region) {
            this.region = null == region ? "" : region;
        }

        public String getB2bUnit() {
            return null == b2bUnit ? "" : b2bUnit;
        }

        public void setB2bUnit(String b2bUnit) {
            this.b2bUnit = null == b2bUnit ? "" : b2bUnit;
        }

        public String getNowB2bUnitPk() {
            return null == nowB2bUnitPk ? "" : nowB2bUnitPk;
        }

        public void setNowB2bUnitPk(String nowB2bUnitPk) {
            this.nowB2bUnitPk = null == nowB2bUnitPk ? "" : nowB2bUnitPk;
        }

        public String getNowOrganizationPk() {
            return null == nowOrganizationPk ? "" : nowOrganizationPk;
        }

        public void setNowOrganizationPk(String nowOrganizationPk) {
            this.nowOrganizationPk = null == nowOrganizationPk ? "" : nowOrganizationPk;
        }

        public String getIsRead() {
            return null == isRead ? "" : isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = null == isRead ? "" : isRead;
        }

        @Override
        public String toString() {
            // The label says NoticeList, and the method prints raw fields, so unset strings appear
            // as null here.
            return "NoticeList{" +
                    "pk='" + pk + '\'' +
                    ", code='" + code + '\'' +
                    ", name='" + name + '\'' +
                    ", summary='" + summary + '\'' +
                    ", date=" + date +
                    ", region='" + region + '\'' +
                    ", b2bUnit='" + b2bUnit + '\'' +
                    ", nowB2bUnitPk='" + nowB2bUnitPk + '\'' +
                    ", nowOrganizationPk='" + nowOrganizationPk + '\'' +
                    ", isRead='" + isRead + '\'' +
                    '}';
        }
    }
}
