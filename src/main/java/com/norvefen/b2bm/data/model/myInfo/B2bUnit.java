/*
 * Unit data nested under B2bCustomer. Every getter maps null to a default: "" for a string, a new
 * NameData for countryData, and a new empty list for addresses and certificates. These defaults
 * are created per call and never stored. Validity dates, the bill limit and the tax number are
 * plain strings returned as held, with no parsing or checks.
 */
package com.norvefen.b2bm.data.model.myInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The dealer unit: invoicing data, licence validity dates, addresses and certificates.
 */
public class B2bUnit {
    private String uid;
    private NameData countryData;
    private String invoice;
    private String taxNum;
    private String bank;
    private String account;
    private String first;
    private String medicalValidity;
    private String secondValidity;
    private String idCardValidity;
    private String idCard;
    private String billLimit;
    private String managerPhone;
    private String legal;
    private String managerName;
    /**
     * One list holds addresses of every kind, and each entry carries its kind in typeCode. To find
     * one particular address, a caller has to filter by that code.
     */
    private List<Addresses> addresses;
    /**
     * Certificate files of all types are kept together; each one's kind is its fileTypeCode.
     */
    private List<Certificates> certificates;

    public String getUid() {
        return null == uid ? "" : uid;
    }

    public NameData getCountryData() {
        // A fresh NameData reads as an empty name, so an absent country shows as "".
        return null == countryData ? new NameData() : countryData;
    }

    public String getInvoice() {
        return null == invoice ? "" : invoice;
    }

    public String getTaxNum() {
        return null == taxNum ? "" : taxNum;
    }

    public String getBank() {
        return null == bank ? "" : bank;
    }

    public String getAccount() {
        return null == account ? "" : account;
    }

    public String getFirst() {
        return null == first ? "" : first;
    }

    public String getMedicalValidity() {
        return null == medicalValidity ? "" : medicalValidity;
    }

    public String getSecondValidity() {
        return null == secondValidity ? "" : secondValidity;
    }

    public String getIdCardValidity() {
        return null == idCardValidity ? "" : idCardValidity;
    }

    public String getIdCard() {
        return null == idCard ? "" : idCard;
    }

    public String getBillLimit() {
        return null == billLimit ? "" : billLimit;
    }

    public String getManagerPhone() {
        return null == managerPhone ? "" : managerPhone;
    }

    public String getLegal() {
        return null == legal ? "" : legal;
    }

    public String getManagerName() {
        return null == managerName ? "" : managerName;
    }

    /**
     * Returns a new empty list when absent; it is not stored.
     */
    public List<Addresses> getAddresses() {
        return null == addresses ? new ArrayList<>() : addresses;
    }

    /**
     * Returns a new empty list when absent; it is not stored.
     */
    public List<Certificates> getCertificates() {
        return null == certificates ? new ArrayList<>() : certificates;
    }
}
