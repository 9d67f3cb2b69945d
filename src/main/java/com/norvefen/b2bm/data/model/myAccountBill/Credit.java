/*
 * Holds total, available and used amounts as unparsed strings, defaulting to "0"; a null seen by
 * either a setter or a getter becomes an empty string.
 */
package com.norvefen.b2bm.data.model.myAccountBill;

public class Credit {

    private String total;//账期总额
    private String available;//可用金额
    private String used;//已用金额

    public Credit() {
        this.total = "0";
        this.available = "0";
        this.used = "0";
    }

    /**
     * Nothing checks that used plus available equals total; callers get back exactly the string
     * last set, or "" for null.
     */
    public String getTotal() {
        return total == null ? "" : total;
    }

    public void setTotal(String total) {
        this.total = total == null ? "" : total;
    }

    public String getAvailable() {
        return available == null ? "" : available;
    }

    public void setAvailable(String available) {
        this.available = available == null ? "" : available;
    }

    public String getUsed() {
        return used == null ? "" : used;
    }

    public void setUsed(String used) {
        this.used = used == null ? "" : used;
    }

    @Override
    public String toString() {
        return "Credit{" +
                "total='" + total + '\'' +
                ", available='" + available + '\'' +
                ", used='" + used + '\'' +
                '}';
    }
}
