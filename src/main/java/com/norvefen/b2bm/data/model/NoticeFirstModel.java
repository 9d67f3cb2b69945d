/*
 * Pairs a single Notice, read from the JSON key noticeList, with an int unread count. Notice is a
 * non-static inner class, so each Notice is tied to an enclosing NoticeFirstModel instance, and
 * code outside must write outer.new Notice() to build one. Notice's string accessors turn null
 * into "". The outer getNotice does no such mapping and can return null.
 */
package com.norvefen.b2bm.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 主页通知model
 */
public class NoticeFirstModel {
    /**
     * Gson puts the value under the key noticeList into this single Notice object, even though the
     * key name suggests a list.
     */
    @SerializedName("noticeList")
    private Notice notice;
    /**
     * Has no annotation, so it is matched by its field name. If the value is absent it stays at
     * the int default of 0.
     */
    private int unreadNumber;


    /**
     * Unlike the string getters, this returns the field as is, so callers must check for null
     * before reading from it.
     */
    public Notice getNotice() {
        return notice;
    }

    public void setNotice(Notice notice) {
        this.notice = notice;
    }

    public int getUnreadNumber() {
        return unreadNumber;
    }

    @Override
    public String toString() {
        return "NoticeFirstModel{" +
                "notice=" + notice +
                ", unreadNumber=" + unreadNumber +
                '}';
    }

    public void setUnreadNumber(int unreadNumber) {
        this.unreadNumber = unreadNumber;
    }

    /**
     * Shares its shape with NoticeModel.Notice, but the compiler treats them as separate types, so
     * a field added to one does not appear in the other.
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
         * A primitive long with no null fallback. An absent date reads as 0, and the code here
         * gives no unit for it.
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
         * Stored as a string, not a boolean, so callers compare text. An absent value reads as ""
         * through the getter.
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
            // The label says NoticeList although the class is Notice. It prints raw fields, so
            // unset strings show as null.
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
