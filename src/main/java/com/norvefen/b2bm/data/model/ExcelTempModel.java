/*
 * Mutable holder of a template's name, path and selection flag. Setters store "" for null and
 * getters return "" for null, so the strings never read back as null; selected starts false.
 */
package com.norvefen.b2bm.data.model;

/**
 * Local Excel template file offered for upload; selected marks the user's choice.
 */
public class ExcelTempModel {
    private String name;
    private String path;
    private boolean selected;

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = null == name ? "" : name;
    }

    public String getPath() {
        return null == path ? "" : path;
    }

    public void setPath(String path) {
        this.path = null == path ? "" : path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
