package com.norvefen.b2bm.data.model;

import java.io.Serializable;

/**
 * Transitional contract the user must sign before ordering when needSign is true.
 */
public class TransitionalContractModel implements Serializable {
    private boolean needSign;
    private String title;
    private String contractNo;
    private String text;

    public boolean isNeedSign() {
        return needSign;
    }

    public String getTitle() {
        return null == title ? "" : title;
    }

    public String getContractNo() {
        return null == contractNo ? "" : contractNo;
    }

    public String getText() {
        return null == text ? "" : text;
    }
}
