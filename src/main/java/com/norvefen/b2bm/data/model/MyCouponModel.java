/*
 * Holds one coupon's text fields (brief, use value, face value, validity window and details), its
 * key, and two UI flags. Amounts and times are kept as strings and are never parsed or compared
 * here, so any date or amount check needs parsing by the caller. String accessors replace null
 * with "", and Serializable lets the object pass through Java serialization.
 */
package com.norvefen.b2bm.data.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class MyCouponModel implements Serializable {
    private String brief;
    /**
     * useValue and faceValue are distinct strings; neither is derived from the other.
     */
    private String useValue;
    private String faceValue;
    private String startTime;
    private String endTime;
    private String details;
    private String pk;
    /**
     * check and isSelected are independent booleans with separate setters; setting one never
     * changes the other, and both start as false.
     */
    private boolean check = false;
    private boolean isSelected; //选中

    public String getBrief() {
        return null == brief ? "" : brief;
    }

    public void setBrief(String brief) {
        this.brief = null == brief ? "" : brief;
    }

    public String getUseValue() {
        return null == useValue ? "" : useValue;
    }

    public void setUseValue(String useValue) {
        this.useValue = null == useValue ? "" : useValue;
    }

    public String getFaceValue() {
        return null == faceValue ? "" : faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = null == faceValue ? "" : faceValue;
    }

    public String getStartTime() {
        return null == startTime ? "" : startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = null == startTime ? "" : startTime;
    }

    public String getEndTime() {
        return null == endTime ? "" : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = null == endTime ? "" : endTime;
    }

    public String getDetails() {
        return null == details ? "" : details;
    }

    public void setDetails(String details) {
        this.details = null == details ? "" : details;
    }

    public String getPk() {
        return null == pk ? "" : pk;
    }

    public void setPk(String pk) {
        this.pk = null == pk ? "" : pk;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Named setSelected to pair with isSelected, the JavaBean form for a boolean property called
     * selected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @NonNull
    @Override
    public String toString() {
        return "MyCouponModel{" +
                "brief='" + brief + '\'' +
                ", useValue='" + useValue + '\'' +
                ", faceValue='" + faceValue + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", details='" + details + '\'' +
                ", pk='" + pk + '\'' +
                ", check=" + check +
                ", isSelected=" + isSelected +
                '}';
    }
}
