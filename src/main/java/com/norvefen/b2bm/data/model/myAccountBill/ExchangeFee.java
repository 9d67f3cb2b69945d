/*
 * Holds total, available and used amounts as strings, each defaulting to "0"; a null passed to a
 * setter or found by a getter becomes an empty string.
 */
package com.norvefen.b2bm.data.model.myAccountBill;

public class ExchangeFee {

    private String total;//总金额
    private String available;//可用金额
    private String used;//已用金额

    public ExchangeFee() {
        this.total = "0";
        this.available = "0";
        this.used = "0";
    }

    /**
     * Returns the stored string unchanged; no numeric format is checked, so any text set here is
     * passed on as it is.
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
        return "ExchangeFee{" +
                "total='" + total + '\'' +
                ", available='" + available + '\'' +
                ", used='" + used + '\'' +
                '}';
    }
}
