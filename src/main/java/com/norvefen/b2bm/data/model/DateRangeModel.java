package com.norvefen.b2bm.data.model;

import java.io.Serializable;

/**
 * One "no delivery" date range of an order. index is the row number it was created for; the dates
 * stay "" until chosen.
 */
public class DateRangeModel implements Serializable {
    private int index;
    private String startDate;
    private String endDate;

    public DateRangeModel(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getStartDate() {
        return null == startDate ? "" : startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = null == startDate ? "" : startDate;
    }

    public String getEndDate() {
        return null == endDate ? "" : endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = null == endDate ? "" : endDate;
    }
}
