/*
 * Holds one upstairs fee entry as three strings with no @SerializedName, so under default naming
 * the keys follow the field names. Getters and setters map null to "", while toString prints the
 * raw fields.
 */
package com.norvefen.b2bm.data.model;

import java.io.Serializable;

/**
 * 警告：数据全部默认为空字符串！
 */
public class UpstairsFeeModel implements Serializable {
    private String size;
    private String price;
    /**
     * The elevator flag is text, so any yes/no test must compare strings, and an absent value
     * reads as "".
     */
    private String isElevator;

    public String getSize() {
        return size == null ? "" : size;
    }

    public void setSize(String size) {
        this.size = size == null ? "" : size;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price == null ? "" : price;
    }

    public String getIsElevator() {
        return isElevator == null ? "" : isElevator;
    }

    public void setIsElevator(String isElevator) {
        this.isElevator = isElevator == null ? "" : isElevator;
    }

    @Override
    public String toString() {
        return "UpstairsFeeModel{" +
                "size='" + size + '\'' +
                ", price='" + price + '\'' +
                ", isElevator='" + isElevator + '\'' +
                '}';
    }
}
