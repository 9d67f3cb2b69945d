/*
 * Holds a currency's code, name, symbol and an active flag. The constructor sets the three strings
 * to "0" and leaves active false. Setters and getters turn null strings into empty ones.
 */
package com.norvefen.b2bm.data.model.myAccountBill;

public class CurrentCurrencyData {

    private String isocode;
    private String name;
    private boolean active;
    private String symbol;

    /**
     * Name and symbol also start as "0", so a default object, such as the one AccountBillModel
     * returns when this field is unset, shows "0" for every text field.
     */
    public CurrentCurrencyData() {
        this.isocode = "0";
        this.name = "0";
        this.symbol = "0";
    }

    public String getIsocode() {
        return isocode == null ? "" : isocode;
    }

    public void setIsocode(String isocode) {
        this.isocode = isocode == null ? "" : isocode;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getSymbol() {
        return symbol == null ? "" : symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol == null ? "" : symbol;
    }

    @Override
    public String toString() {
        return "CurrentCurrencyData{" +
                "isocode='" + isocode + '\'' +
                ", name='" + name + '\'' +
                ", active=" + active +
                ", symbol='" + symbol + '\'' +
                '}';
    }
}
