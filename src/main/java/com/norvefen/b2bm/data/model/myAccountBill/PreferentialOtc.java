/*
 * Holds nine amount strings: a total, used and available value for a Ditch group and for a
 * Terminal group, plus allTotal, sale and cash. It declares no constructor, so every field starts
 * null, and the getters then return an empty string rather than the "0" its sibling types start
 * with. Setters also map null to an empty string, and no field is computed from another.
 */
package com.norvefen.b2bm.data.model.myAccountBill;

/**
 * AccountBillModel returns this field with no null fallback, so the whole object may be absent
 * there as well.
 */
public class PreferentialOtc {

    private String totalDitch;
    private String usedDitch;
    private String availableDitch;
    private String totalTerminal;
    private String usedTerminal;
    private String availableTerminal;
    private String allTotal;
    private String sale;
    private String cash;

    /**
     * Until setTotalDitch is called this reads "", because the field begins null; the same holds
     * for each getter below.
     */
    public String getTotalDitch() {
        return totalDitch == null ? "" : totalDitch;
    }

    public void setTotalDitch(String totalDitch) {
        this.totalDitch = totalDitch == null ? "" : totalDitch;
    }

    public String getUsedDitch() {
        return usedDitch == null ? "":usedDitch;
    }

    public void setUsedDitch(String usedDitch) {
        this.usedDitch = usedDitch == null ? "" : usedDitch;
    }

    public String getAvailableDitch() {
        return availableDitch == null ? "" : availableDitch;
    }

    public void setAvailableDitch(String availableDitch) {
        this.availableDitch = availableDitch == null ? "" : availableDitch;
    }

    public String getTotalTerminal() {
        return totalTerminal == null ? "" : totalTerminal;
    }

    public void setTotalTerminal(String totalTerminal) {
        this.totalTerminal = totalTerminal == null ? "" : totalTerminal;
    }

    public String getUsedTerminal() {
        return usedTerminal == null ? "" : usedTerminal;
    }

    public void setUsedTerminal(String usedTerminal) {
        this.usedTerminal = usedTerminal == null ? "" : usedTerminal;
    }

    public String getAvailableTerminal() {
        return availableTerminal == null ? "" : availableTerminal;
    }

    public void setAvailableTerminal(String availableTerminal) {
        this.availableTerminal = availableTerminal == null ? "" : availableTerminal;
    }

    /**
     * Stored as given, not summed from the Ditch and Terminal totals.
     */
    public String getAllTotal() {
        return allTotal == null ? "" : allTotal;
    }

    public void setAllTotal(String allTotal) {
        this.allTotal = allTotal == null ? "" : allTotal;
    }

    public String getSale() {
        return sale == null ? "" : sale;
    }

    public void setSale(String sale) {
        this.sale = sale == null ? "" : sale;
    }

    public String getCash() {
        return cash == null ? "" : cash;
    }

    public void setCash(String cash) {
        this.cash = cash == null ? "" : cash;
    }


    /**
     * Prints the raw fields, so any field that was never set shows as null here, even though its
     * getter returns an empty string.
     */
    @Override
    public String toString() {
        return "PreferentialOtc{" +
                "totalDitch='" + totalDitch + '\'' +
                ", usedDitch='" + usedDitch + '\'' +
                ", availableDitch='" + availableDitch + '\'' +
                ", totalTerminal='" + totalTerminal + '\'' +
                ", usedTerminal='" + usedTerminal + '\'' +
                ", availableTerminal='" + availableTerminal + '\'' +
                ", allTotal='" + allTotal + '\'' +
                ", sale='" + sale + '\'' +
                ", cash='" + cash + '\'' +
                '}';
    }
}
