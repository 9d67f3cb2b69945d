package com.norvefen.b2bm.data.model.cart;

/**
 * Promotion rule offered for a cart line or product. selected comes from the server; userChoose
 * is the user's local choice, initialised from it.
 */
public class Promotion {
    private String ruleCode;
    private String description;
    private boolean selected;
    private boolean userChoose;

    public String getRuleCode() {
        return null == ruleCode ? "" : ruleCode;
    }

    public String getDescription() {
        return null == description ? "" : description;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isUserChoose() {
        return userChoose;
    }

    public void setUserChoose(boolean userChoose) {
        this.userChoose = userChoose;
    }
}
