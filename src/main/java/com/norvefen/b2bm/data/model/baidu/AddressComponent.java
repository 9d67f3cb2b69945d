package com.norvefen.b2bm.data.model.baidu;

/**
 * Address parts of a reverse geocoding result; only the province is read.
 */
public class AddressComponent {
    private String province;

    public String getProvince() {
        return null == province ? "" : province;
    }
}
