/*
 * Holds one contract row: number, name, dates, type, code, status and a nested
 * electronic-signature order. String accessors replace null with "". The signature order falls
 * back to a blank SignatureOrder when none is set, so chained calls such as
 * getSignatureOrder().getCode() yield "" instead of throwing. The dates stay as text; the class
 * never parses or compares them.
 */
package com.norvefen.b2bm.data.model;

import androidx.annotation.NonNull;

public class MyContractModel {
    /**
     * 单号
     */
    private String code;
    /**
     * 合同名称
     */
    private String name;
    /**
     * 收货日期
     */
    private String receiveDate;
    /**
     * toString prints pk without quotes, unlike the other String fields.
     */
    private String pk;
    /**
     * 类型
     */
    private String type;
    /**
     * 编码
     */
    private String yuwellcode;
    /**
     * 电签
     */
    private SignatureOrder signatureOrder;
    /**
     * 状态
     */
    private String status;
    /**
     * 完成日期
     */
    private String completeDate;

    public String getCode() {
        return null == code ? "" : code;
    }

    public void setCode(String code) {
        this.code = null == code ? "" : code;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = null == name ? "" : name;
    }

    public String getReceiveDate() {
        return null == receiveDate ? "" : receiveDate;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = null == receiveDate ? "" : receiveDate;
    }

    public String getPk() {
        return null == pk ? "" : pk;
    }

    public void setPk(String pk) {
        this.pk = null == pk ? "" : pk;
    }

    public String getType() {
        return null == type ? "" : type;
    }

    public void setType(String type) {
        this.type = null == type ? "" : type;
    }

    public String getYuwellcode() {
        return null == yuwellcode ? "" : yuwellcode;
    }

    public void setYuwellcode(String yuwellcode) {
        this.yuwellcode = null == yuwellcode ? "" : yuwellcode;
    }

    public SignatureOrder getSignatureOrder() {
        // The fallback is a new SignatureOrder on each call and is not stored in the field, so
        // setCode or setType on it changes nothing kept by this contract; pass an object to
        // setSignatureOrder to keep it. Because SignatureOrder is an inner class, this call binds
        // the new object to the current contract as its enclosing instance.
        return null == signatureOrder ? new SignatureOrder() : signatureOrder;
    }

    public void setSignatureOrder(SignatureOrder signatureOrder) {
        // Stored as given, including null.
        this.signatureOrder = signatureOrder;
    }

    public String getStatus() {
        return null == status ? "" : status;
    }

    public void setStatus(String status) {
        this.status = null == status ? "" : status;
    }

    public String getCompleteDate() {
        return null == completeDate ? "" : completeDate;
    }

    public void setCompleteDate(String completeDate) {
        this.completeDate = null == completeDate ? "" : completeDate;
    }

    @NonNull
    @Override
    public String toString() {
        return "MyContractModel{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", receiveDate='" + receiveDate + '\'' +
                ", pk=" + pk +
                ", type='" + type + '\'' +
                ", yuwellcode='" + yuwellcode + '\'' +
                ", signatureOrder=" + signatureOrder +
                ", status='" + status + '\'' +
                ", completeDate='" + completeDate + '\'' +
                '}';
    }

    /**
     * A non-static inner class, so Java code outside MyContractModel needs an existing contract to
     * create one, for example contract.new SignatureOrder(). Its two accessors follow the same
     * null-to-"" rule.
     */
    public class SignatureOrder {
        private String code;
        private String type;

        public String getCode() {
            return null == code ? "" : code;
        }

        public void setCode(String code) {
            this.code = null == code ? "" : code;
        }

        public String getType() {
            return null == type ? "" : type;
        }

        public void setType(String type) {
            this.type = null == type ? "" : type;
        }

        @NonNull
        @Override
        public String toString() {
            return "SignatureOrder{" +
                    "code='" + code + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }
}
