/*
 * Holds total, available and used amounts as strings, matching AdvanceCharge field for field: each
 * starts at "0", and null becomes an empty string on both set and get.
 */
package com.norvefen.b2bm.data.model.myAccountBill;

public class Agreement {//他人预存账户

    private String total;//协议额度总额
    private String available;//可用金额
    private String used;//已用金额

    /**
     * The defaults are "0", so an Agreement that is never filled from data reads zero, while one
     * set to null reads empty.
     */
    public Agreement() {
        this.total = "0";
        this.available = "0";
        this.used = "0";
    }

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
        return "Agreement{" +
                "total='" + total + '\'' +
                ", available='" + available + '\'' +
                ", used='" + used + '\'' +
                '}';
    }
}
