/*
 * Holds the view of one statement: name, amount, organization, date and remarks, all as strings.
 * Each getter and setter maps null to an empty string; toString prints the raw fields.
 */
package com.norvefen.b2bm.data.model.response;

public class ViewStatementData {

    private String name;
    private String money;
    /**
     * The key is spelled organzation, as the field is, so data using another spelling will not
     * fill it.
     */
    private String organzation;
    private String date;
    private String remarks;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    /**
     * money is text, so formatting and sums need parsing by the caller.
     */
    public String getMoney() {
        return money == null ? "" : money;
    }

    public void setMoney(String money) {
        this.money = money == null ? "" : money;
    }

    public String getOrganzation() {
        return organzation == null ? "" : organzation;
    }

    public void setOrganzation(String organzation) {
        this.organzation = organzation == null ? "" : organzation;
    }

    /**
     * date is kept as received text, with no parsing or format check.
     */
    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date == null ? "" : date;
    }

    public String getRemarks() {
        return remarks == null ? "" : remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks == null ? "" : remarks;
    }

    @Override
    public String toString() {
        return "ViewStatementData{" +
                "name='" + name + '\'' +
                ", money='" + money + '\'' +
                ", organzation='" + organzation + '\'' +
                ", date='" + date + '\'' +
                ", remarks='" + remarks + '\'' +
                '}';
    }
}
