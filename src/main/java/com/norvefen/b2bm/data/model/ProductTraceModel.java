/*
 * Holds one trace record of a scanned code for display. All seven fields are strings and none has
 * a setter. Each getter returns "" for a null field, so callers never receive null.
 */
package com.norvefen.b2bm.data.model;

/**
 * One trace record of a scanned product code.
 */
public class ProductTraceModel {
    private String pictureUrl;
    private String productName;
    private String scanType;
    private String productCode;
    private String batchNumber;
    private String range;
    /**
     * The scan count is kept as text, so any arithmetic needs parsing by the caller. An absent
     * count reads as "".
     */
    private String scanNum;

    public String getPictureUrl() {
        return null == pictureUrl ? "" : pictureUrl;
    }

    public String getProductName() {
        return null == productName ? "" : productName;
    }

    public String getScanType() {
        return null == scanType ? "" : scanType;
    }

    public String getProductCode() {
        return null == productCode ? "" : productCode;
    }

    public String getBatchNumber() {
        return null == batchNumber ? "" : batchNumber;
    }

    public String getRange() {
        return null == range ? "" : range;
    }

    public String getScanNum() {
        return null == scanNum ? "" : scanNum;
    }
}
