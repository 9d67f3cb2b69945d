/*
 * Holds six amounts as strings: the same total, available and used trio as the other balance
 * types, plus cash, sale and an overall total. All of them start at "0", and every setter and
 * getter replaces null with an empty string.
 */
package com.norvefen.b2bm.data.model.myAccountBill;

public class Preferential {

    private String total;//优惠券总额
    private String available;//可用额度
    private String used;//已用额度
    private String cash;//金额
    /**
     * Kept as text like the amounts; nothing here parses it or applies it to cash or total.
     */
    private String sale;//折扣率
    /**
     * Stored on its own, not derived from total, cash or sale.
     */
    private String allTotal;//总优惠额度

    /**
     * Unlike PreferentialOtc, which has no constructor, every field here starts at "0" rather than
     * null.
     */
    public Preferential() {
        this.total = "0";
        this.available = "0";
        this.used = "0";
        this.cash = "0";
        this.sale = "0";
        this.allTotal = "0";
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

    public String getCash() {
        return cash == null ? "" : cash;
    }

    public void setCash(String cash) {
        this.cash = cash == null ? "" : cash;
    }

    public String getSale() {
        return sale == null ? "" : sale;
    }

    public void setSale(String sale) {
        this.sale = sale == null ? "" : sale;
    }

    public String getAllTotal() {
        return allTotal == null ? "" : allTotal;
    }

    public void setAllTotal(String allTotal) {
        this.allTotal = allTotal == null ? "" : allTotal;
    }

    @Override
    public String toString() {
        return "Preferential{" +
                "total='" + total + '\'' +
                ", available='" + available + '\'' +
                ", used='" + used + '\'' +
                ", cash='" + cash + '\'' +
                ", sale='" + sale + '\'' +
                ", allTotal='" + allTotal + '\'' +
                '}';
    }
}
