/*
 * Carries six price amounts as strings, with no numeric parsing or checks. The constructor starts
 * each at "0", and both setters and getters map null to an empty string. A field therefore reads
 * "0" until it is set, and "" after it has been set to null.
 */
package com.norvefen.b2bm.data.model.myAccountBill;

public class AccountTitle {

    private String outPrice;//账期余额
    private String backPrice;//退货抵扣
    private String ticketPrice;//返利金额
    private String totalPrice;//订单金额总额
    private String debtPrice;//其他设备借款
    private String deliveryPrice;//货到付款金额总额

    /**
     * Seeds "0" so that a freshly built title, such as the fallback
     * AccountBillModel.getAccountTitle returns, shows zero amounts instead of blanks.
     */
    public AccountTitle() {
        this.outPrice = "0";
        this.backPrice = "0";
        this.ticketPrice = "0";
        this.totalPrice = "0";
        this.debtPrice = "0";
        this.deliveryPrice = "0";
    }

    /**
     * The null check here only matters if the field becomes null by some path other than the
     * constructor or the setter; the getter then returns "" rather than null.
     */
    public String getOutPrice() {
        return outPrice == null ? "" : outPrice;
    }

    public void setOutPrice(String outPrice) {
        this.outPrice = outPrice == null ? "" : outPrice;
    }

    public String getBackPrice() {
        return backPrice == null ? "" : backPrice;
    }

    public void setBackPrice(String backPrice) {
        this.backPrice = backPrice == null ? "" : backPrice;
    }

    public String getTicketPrice() {
        return ticketPrice == null ? "" : ticketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice == null ? "" : ticketPrice;
    }

    public String getTotalPrice() {
        return totalPrice == null ? "" : totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice == null ? "" : totalPrice;
    }

    public String getDebtPrice() {
        return debtPrice == null ? "" : debtPrice;
    }

    public void setDebtPrice(String debtPrice) {
        this.debtPrice = debtPrice == null ? "" : debtPrice;
    }

    public String getDeliveryPrice() {
        return deliveryPrice == null ? "" : deliveryPrice;
    }

    public void setDeliveryPrice(String deliveryPrice) {
        this.deliveryPrice = deliveryPrice == null ? "" : deliveryPrice;
    }

    /**
     * Prints the stored fields directly; because the setters already replace null, this shows null
     * only when a field was set some other way.
     */
    @Override
    public String toString() {
        return "AccountTitle{" +
                "outPrice='" + outPrice + '\'' +
                ", backPrice='" + backPrice + '\'' +
                ", ticketPrice='" + ticketPrice + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", debtPrice='" + debtPrice + '\'' +
                ", deliveryPrice='" + deliveryPrice + '\'' +
                '}';
    }
}
