/*
 * Pairs a product code with a quantity to send. It implements Serializable so it can be written
 * with Java serialization.
 */
package com.norvefen.b2bm.data.model;

import java.io.Serializable;

public class ConfirmGoodsModel implements Serializable {
    private String productCode;
    private int sendQuantity;

    /**
     * Lets Gson or other callers create an empty instance. productCode then stays null until it is
     * set, and getProductCode reports it as "".
     */
    public ConfirmGoodsModel() {
    }

    /**
     * Takes the code as given, even null. It puts no bound on the quantity, so zero or negative
     * values are accepted.
     */
    public ConfirmGoodsModel(String productCode, int sendQuantity) {
        this.productCode = productCode;
        this.sendQuantity = sendQuantity;
    }

    public String getProductCode() {
        return null == productCode ? "" : productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = null == productCode ? "" : productCode;
    }

    public int getSendQuantity() {
        return sendQuantity;
    }

    public void setSendQuantity(int sendQuantity) {
        this.sendQuantity = sendQuantity;
    }

    @Override
    public String toString() {
        return "ConfirmGoodsModel{" +
                "productCode='" + productCode + '\'' +
                ", sendQuantity=" + sendQuantity +
                '}';
    }
}
