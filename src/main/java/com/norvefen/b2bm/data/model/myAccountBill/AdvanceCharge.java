/*
 * Holds a total, an available and a used amount as strings, each starting at "0"; setters and
 * getters map null to an empty string.
 */
package com.norvefen.b2bm.data.model.myAccountBill;

public class AdvanceCharge {

    private String total;//充值总额
    private String available;//可用金额
    private String used;//已用金额

    /**
     * No relation between the three amounts is computed or enforced. Total, available and used are
     * stored independently, exactly as given, and each can be replaced on its own.
     */
    public AdvanceCharge() {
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
        return "AdvanceCharge{" +
                "total='" + total + '\'' +
                ", available='" + available + '\'' +
                ", used='" + used + '\'' +
                '}';
    }
}
