package com.norvefen.b2bm.data.model;

/**
 * Entry of the "my" function grid: code identifies the function, icon is a drawable resource id,
 * value the label.
 */
public class FunctionModel {
    private int code;
    private int icon;
    private String value;

    public FunctionModel(int code, int icon, String value) {
        this.code = code;
        this.icon = icon;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public int getIcon() {
        return icon;
    }

    public String getValue() {
        return null == value ? "" : value;
    }
}
