/*
 * Describes one promotion as read by Gson, with each field bound to a JSON key of the same name,
 * and can be passed around as a Serializable object. Gson fills the fields directly, not through
 * the setters, so a missing or null key leaves a text field null. The getters still return "" for
 * such fields. The checked flag is a plain boolean that starts false and can be changed through
 * setChecked.
 */
package com.norvefen.b2bm.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PotentialPromotionModel implements Serializable {
    /**
     * Each annotation value equals its field name, so a field can be renamed without changing its
     * JSON key as long as the annotation stays.
     */
    @SerializedName(value = "code")
    private String code;
    @SerializedName(value = "title")
    private String title;
    @SerializedName(value = "promotionType")
    private String promotionType;
    @SerializedName(value = "startDate")
    private String startDate;
    /**
     * Unlike startDate, which stays text, endDate is a long, so its JSON value must be numeric for
     * Gson to read it. A missing key leaves it at 0.
     */
    @SerializedName(value = "endDate")
    private long endDate;
    @SerializedName(value = "description")
    private String description;
    @SerializedName(value = "couldFireMessages")
    private String couldFireMessages;
    @SerializedName(value = "firedMessages")
    private String firedMessages;
    @SerializedName(value = "productBanner")
    private String productBanner;
    /**
     * Held as text rather than a boolean, so getEnabled returns "" when unset and callers compare
     * strings.
     */
    @SerializedName(value = "enabled")
    private String enabled;
    /**
     * Held as text, so two priorities compared as strings put "10" before "9" unless they are
     * parsed first.
     */
    @SerializedName(value = "priority")
    private String priority;
    @SerializedName(value = "promotionGroup")
    private String promotionGroup;
    @SerializedName(value = "restrictions")
    private String restrictions;
    @SerializedName(value = "modifiedtime")
    private String modifiedtime;
    /**
     * Bound to the JSON key checked like the other fields; when the key is absent it stays false.
     */
    @SerializedName(value = "checked")
    private boolean checked;

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code == null ? "" : code;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public String getPromotionType() {
        return promotionType == null ? "" : promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType == null ? "" : promotionType;
    }

    public String getStartDate() {
        return startDate == null ? "" : startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate == null ? "" : startDate;
    }

    /**
     * Returns the raw long, 0 when never set; there is no null case here as there is for the text
     * fields.
     */
    public long getEndDate() {
        return endDate;
    }

    /**
     * Stores the value as given, since a primitive long has no null to replace.
     */
    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public String getCouldFireMessages() {
        return couldFireMessages == null ? "" : couldFireMessages;
    }

    public void setCouldFireMessages(String couldFireMessages) {
        this.couldFireMessages = couldFireMessages == null ? "" : couldFireMessages;
    }

    public String getFiredMessages() {
        return firedMessages == null ? "" : firedMessages;
    }

    public void setFiredMessages(String firedMessages) {
        this.firedMessages = firedMessages == null ? "" : firedMessages;
    }

    public String getProductBanner() {
        return productBanner == null ? "" : productBanner;
    }

    public void setProductBanner(String productBanner) {
        this.productBanner = productBanner == null ? "" : productBanner;
    }

    public String getEnabled() {
        return enabled == null ? "" : enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled == null ? "" : enabled;
    }

    public String getPriority() {
        return priority == null ? "" : priority;
    }

    public void setPriority(String priority) {
        this.priority = priority == null ? "" : priority;
    }

    public String getPromotionGroup() {
        return promotionGroup == null ? "" : promotionGroup;
    }

    public void setPromotionGroup(String promotionGroup) {
        this.promotionGroup = promotionGroup == null ? "" : promotionGroup;
    }

    public String getRestrictions() {
        return restrictions == null ? "" : restrictions;
    }

    public void setRestrictions(String restrictions) {
        this.restrictions = restrictions == null ? "" : restrictions;
    }

    public String getModifiedtime() {
        return modifiedtime == null ? "" : modifiedtime;
    }

    public void setModifiedtime(String modifiedtime) {
        this.modifiedtime = modifiedtime == null ? "" : modifiedtime;
    }

    /**
     * Returns false until setChecked(true) is called or the JSON carries true.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so text that Gson left unset shows as null here even though the
        // getters give "".
        return "PotentialPromotionModel{" +
                "code='" + code + '\'' +
                ", title='" + title + '\'' +
                ", promotionType='" + promotionType + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate=" + endDate +
                ", description='" + description + '\'' +
                ", couldFireMessages='" + couldFireMessages + '\'' +
                ", firedMessages='" + firedMessages + '\'' +
                ", productBanner='" + productBanner + '\'' +
                ", enabled='" + enabled + '\'' +
                ", priority='" + priority + '\'' +
                ", promotionGroup='" + promotionGroup + '\'' +
                ", restrictions='" + restrictions + '\'' +
                ", modifiedtime='" + modifiedtime + '\'' +
                ", checked=" + checked +
                '}';
    }
}
