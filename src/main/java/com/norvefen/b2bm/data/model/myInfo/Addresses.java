package com.norvefen.b2bm.data.model.myInfo;

/**
 * Address of the dealer unit; typeCode is "BILL", "REGISTER", "INVOICE" or another kind.
 * region, city and district read as empty names when absent, also on a new instance.
 */
public class Addresses {
    private String typeCode;
    private String firstName;
    private String cellphone;
    private String phone;
    private String streetname;
    private NameData region;
    private NameData city;
    private NameData district;

    public String getTypeCode() {
        return null == typeCode ? "" : typeCode;
    }

    public String getFirstName() {
        return null == firstName ? "" : firstName;
    }

    public String getCellphone() {
        return null == cellphone ? "" : cellphone;
    }

    public String getPhone() {
        return null == phone ? "" : phone;
    }

    public String getStreetname() {
        return null == streetname ? "" : streetname;
    }

    public NameData getRegion() {
        return null == region ? new NameData() : region;
    }

    public NameData getCity() {
        return null == city ? new NameData() : city;
    }

    public NameData getDistrict() {
        return null == district ? new NameData() : district;
    }
}
