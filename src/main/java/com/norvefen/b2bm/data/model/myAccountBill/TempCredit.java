/*
 * Holds total, available and used amounts as strings, each starting at "0"; setters and getters
 * convert null into an empty string.
 */
package com.norvefen.b2bm.data.model.myAccountBill;

public class TempCredit {

    private String total;//临时额度总额
    private String available;//可用额度
    private String used;//已用额度

    public TempCredit() {
        this.total = "0";
        this.available = "0";
        this.used = "0";
    }

    /**
     * Returns the stored text without parsing; "" appears only after a null was set, otherwise the
     * value is the default "0" or the one given.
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
        return "TempCredit{" +
                "total='" + total + '\'' +
                ", available='" + available + '\'' +
                ", used='" + used + '\'' +
                '}';
    }
}
