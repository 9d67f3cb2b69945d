/*
 * Groups the account bill sections into one object: a title block of totals, currency data and
 * seven balance groups, each held as its own type. Only the title and currency getters guard
 * against null, and they do it by returning a fresh default object built by that type's
 * constructor. Every other getter can return null until its setter is called. Setters store the
 * caller's reference as given.
 */
package com.norvefen.b2bm.data.model.myAccountBill;

public class AccountBillModel {

    private AccountTitle accountTitle;
    private CurrentCurrencyData currentCurrencyData;
    private Credit credit;
    private AdvanceCharge advanceCharge;
    private ExchangeFee exchangeFee;
    private Agreement agreement;
    private Preferential preferential;
    private TempCredit tempCredit;
    private PreferentialOtc preferentialOtc;
    public AccountBillModel() {
    }

    /**
     * When the field is unset, this builds a new AccountTitle on every call and does not store it,
     * so changes made to that returned default are lost on the next call. The prices on that
     * default read "0".
     */
    public AccountTitle getAccountTitle() {
        return accountTitle == null ? new AccountTitle() : accountTitle;
    }

    public void setAccountTitle(AccountTitle accountTitle) {
        this.accountTitle = accountTitle;
    }

    /**
     * Uses the same fallback as the title: a fresh, unstored CurrentCurrencyData whose text fields
     * read "0" and whose active flag is false.
     */
    public CurrentCurrencyData getCurrentCurrencyData() {
        return currentCurrencyData == null ? new CurrentCurrencyData() : currentCurrencyData;
    }

    public void setCurrentCurrencyData(CurrentCurrencyData currentCurrencyData) {
        this.currentCurrencyData = currentCurrencyData;
    }

    /**
     * There is no fallback here: this returns null until setCredit is called, so callers must
     * check, and the same holds for each getter below.
     */
    public Credit getCredit() {
        return credit;
    }

    public void setCredit(Credit credit) {
        this.credit = credit;
    }

    public AdvanceCharge getAdvanceCharge() {
        return advanceCharge;
    }

    public void setAdvanceCharge(AdvanceCharge advanceCharge) {
        this.advanceCharge = advanceCharge;
    }

    public ExchangeFee getExchangeFee() {
        return exchangeFee;
    }

    public void setExchangeFee(ExchangeFee exchangeFee) {
        this.exchangeFee = exchangeFee;
    }

    public Agreement getAgreement() {
        return agreement;
    }

    public void setAgreement(Agreement agreement) {
        this.agreement = agreement;
    }

    public Preferential getPreferential() {
        return preferential;
    }

    public void setPreferential(Preferential preferential) {
        this.preferential = preferential;
    }

    public TempCredit getTempCredit() {
        return tempCredit;
    }

    public void setTempCredit(TempCredit tempCredit) {
        this.tempCredit = tempCredit;
    }

    public PreferentialOtc getPreferentialOtc() {
        return preferentialOtc;
    }

    public void setPreferentialOtc(PreferentialOtc preferentialOtc) {
        this.preferentialOtc = preferentialOtc;
    }

    /**
     * Prints the raw fields, so unset sections show as null instead of the defaults the two
     * guarded getters would give.
     */
    @Override
    public String toString() {
        return "AccountBillModel{" +
                "accountTitle=" + accountTitle +
                ", currentCurrencyData=" + currentCurrencyData +
                ", credit=" + credit +
                ", advanceCharge=" + advanceCharge +
                ", exchangeFee=" + exchangeFee +
                ", agreement=" + agreement +
                ", preferential=" + preferential +
                ", tempCredit=" + tempCredit +
                ", preferentialOtc=" + preferentialOtc +
                '}';
    }
}
