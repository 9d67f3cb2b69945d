/*
 * Holds one rebate record as plain strings. Every setter turns null into an empty string. Every
 * getter returns "" when its field is null, except getMoney, which returns "0". The class
 * implements Serializable, so the whole record can be passed on as one object. toString reads the
 * raw fields rather than the getters, so it shows exactly what is stored.
 */
package com.norvefen.b2bm.data.model;

import java.io.Serializable;

/**
 * 我的返利model
 */
public class MyRebateModel implements Serializable {

    /**
     * All fields start as null until a setter runs, so the null checks in the getters cover a
     * freshly built object or one filled without calling the setters.
     */
    private String describe;
    private String filepk;
    private String image;
    private String money;
    private String rebateReportPk;
    private String rebateStatus;
    private String creteTime;
    private String rebateType;
    private String rebateStatusCode;
    private String agreeNumber;
    private String contractId;

    public String getDescribe() {
        return null == describe ? "" : describe;
    }

    public void setDescribe(String describe) {
        this.describe = null == describe ? "" : describe;
    }

    public String getFilepk() {
        return null == filepk ? "" : filepk;
    }

    public void setFilepk(String filepk) {
        this.filepk = null == filepk ? "" : filepk;
    }

    public String getImage() {
        return null == image ? "" : image;
    }

    public void setImage(String image) {
        this.image = null == image ? "" : image;
    }

    /**
     * Only this getter uses "0" as its null fallback. A new object gives "0", but after
     * setMoney(null) the field holds "" and this returns "". Code that parses the amount has to
     * handle both values.
     */
    public String getMoney() {
        return null == money ? "0" : money;
    }

    /**
     * Stores "" for null, not the "0" that the getter falls back to, so the stored empty string
     * wins over the getter's default.
     */
    public void setMoney(String money) {
        this.money = null == money ? "" : money;
    }

    public String getRebateReportPk() {
        return null == rebateReportPk ? "" : rebateReportPk;
    }

    public void setRebateReportPk(String rebateReportPk) {
        this.rebateReportPk = null == rebateReportPk ? "" : rebateReportPk;
    }

    public String getRebateStatus() {
        return null == rebateStatus ? "" : rebateStatus;
    }

    public void setRebateStatus(String rebateStatus) {
        this.rebateStatus = null == rebateStatus ? "" : rebateStatus;
    }

    public String getCreteTime() {
        return null == creteTime ? "" : creteTime;
    }

    public void setCreteTime(String creteTime) {
        this.creteTime = null == creteTime ? "" : creteTime;
    }

    public String getRebateType() {
        return null == rebateType ? "" : rebateType;
    }

    public void setRebateType(String rebateType) {
        this.rebateType = null == rebateType ? "" : rebateType;
    }

    public String getRebateStatusCode() {
        return null == rebateStatusCode ? "" : rebateStatusCode;
    }

    public void setRebateStatusCode(String rebateStatusCode) {
        this.rebateStatusCode = null == rebateStatusCode ? "" : rebateStatusCode;
    }

    public String getAgreeNumber() {
        return null == agreeNumber ? "" : agreeNumber;
    }

    public void setAgreeNumber(String agreeNumber) {
        this.agreeNumber = null == agreeNumber ? "" : agreeNumber;
    }

    public String getContractId() {
        return null == contractId ? "" : contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = null == contractId ? "" : contractId;
    }

    @Override
    public String toString() {
        // Uses the fields directly, so an unset field prints as null here even though its getter
        // would return "" (or "0" for money).
        return "MyRebateModel{" +
                "describe='" + describe + '\'' +
                ", filepk='" + filepk + '\'' +
                ", image='" + image + '\'' +
                ", money='" + money + '\'' +
                ", rebateReportPk='" + rebateReportPk + '\'' +
                ", rebateStatus='" + rebateStatus + '\'' +
                ", creteTime='" + creteTime + '\'' +
                ", rebateType='" + rebateType + '\'' +
                ", rebateStatusCode='" + rebateStatusCode + '\'' +
                ", agreeNumber='" + agreeNumber + '\'' +
                ", contractId='" + contractId + '\'' +
                '}';
    }
}
