/*
 * Describes one order line with entry key, quantity and total price, each a String whose
 * @SerializedName key equals the field name. Getters and setters map null to "", and the class
 * declares Serializable.
 */
package com.norvefen.b2bm.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 警告：数据全部默认为空字符串！
 */
public class ValidateOrderEntry implements Serializable {
    @SerializedName("entryPk")
    private String entryPk;//商品主键

    @SerializedName("qty")
    private String qty;//商品数量

    /**
     * Quantity and price stay text: nothing here checks that totalPrice agrees with qty, and
     * parsing the "" from an unset field throws NumberFormatException.
     */
    @SerializedName("totalPrice")
    private String totalPrice;//价格

    public String getEntryPk() {
        return entryPk == null ? "" : entryPk;
    }

    public void setEntryPk(String entryPk) {
        this.entryPk = entryPk == null ? "" : entryPk;
    }

    public String getQty() {
        return qty == null ? "" : qty;
    }

    public void setQty(String qty) {
        this.qty = qty == null ? "" : qty;
    }

    public String getTotalPrice() {
        return totalPrice == null ? "" : totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice == null ? "" : totalPrice;
    }

    @Override
    public String toString() {
        return "ValidateOrderEntry{" +
                "entryPk='" + entryPk + '\'' +
                ", qty='" + qty + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                '}';
    }
}
