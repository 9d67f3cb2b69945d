package com.norvefen.b2bm.data.model;

/**
 * One step of the delivery state line. red marks a step already reached.
 */
public class ExpressStateModel {
    private String name;
    private boolean red;

    public ExpressStateModel(String name) {
        this.name = name;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = null == name ? "" : name;
    }

    public boolean isRed() {
        return red;
    }

    public void setRed(boolean red) {
        this.red = red;
    }
}
