/*
 * A data holder with no setters, filled from outside. Each getter replaces a null field with a
 * default: "" for a string, a new empty list for managerTypes, and a new B2bUnit for b2bUnit.
 * Because of this, chains such as getB2bUnit().getAddresses() never meet null.
 */
package com.norvefen.b2bm.data.model.myInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The ordering person and the terms of the dealer unit (b2bUnit).
 */
public class B2bCustomer {
    private String name;
    private String organizationName;
    private String managerName;
    private String salesManName;
    private String saleMobilePhone;
    private String b2bUnitEntryType;
    private String paymentTerm;
    private String mobilePhone;
    private String idCard;
    private String phone;
    private String officeAddress;
    private List<String> managerTypes;
    private B2bUnit b2bUnit;

    /**
     * Only null is mapped to "". A blank or space-padded value is returned exactly as stored.
     */
    public String getName() {
        return null == name ? "" : name;
    }

    public String getOrganizationName() {
        return null == organizationName ? "" : organizationName;
    }

    public String getManagerName() {
        return null == managerName ? "" : managerName;
    }

    public String getSalesManName() {
        return null == salesManName ? "" : salesManName;
    }

    public String getSaleMobilePhone() {
        return null == saleMobilePhone ? "" : saleMobilePhone;
    }

    public String getB2bUnitEntryType() {
        return null == b2bUnitEntryType ? "" : b2bUnitEntryType;
    }

    public String getPaymentTerm() {
        return null == paymentTerm ? "" : paymentTerm;
    }

    public String getMobilePhone() {
        return null == mobilePhone ? "" : mobilePhone;
    }

    public String getIdCard() {
        return null == idCard ? "" : idCard;
    }

    public String getPhone() {
        return null == phone ? "" : phone;
    }

    public String getOfficeAddress() {
        return null == officeAddress ? "" : officeAddress;
    }

    /**
     * Returns a new empty list when absent; it is not stored.
     */
    public List<String> getManagerTypes() {
        return null == managerTypes ? new ArrayList<>() : managerTypes;
    }

    public B2bUnit getB2bUnit() {
        // When the unit is absent, a new B2bUnit is built on each call and is not stored. Its own
        // getters therefore return defaults, and anything written to it is lost.
        return null == b2bUnit ? new B2bUnit() : b2bUnit;
    }
}
