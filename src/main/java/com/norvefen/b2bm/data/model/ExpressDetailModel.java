package com.norvefen.b2bm.data.model;

/**
 * One tracking entry of a delivery: what happened (name) and when (time).
 */
public class ExpressDetailModel {
    private String name;
    private String time;

    public ExpressDetailModel(String name, String time) {
        this.name = name;
        this.time = time;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public String getTime() {
        return null == time ? "" : time;
    }
}
