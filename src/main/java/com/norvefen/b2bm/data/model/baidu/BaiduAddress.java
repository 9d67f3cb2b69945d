package com.norvefen.b2bm.data.model.baidu;

/**
 * Reply of the map service's reverse geocoding; status is "OK" on success.
 */
public class BaiduAddress {
    private String status;
    private AddressResult result;

    public String getStatus() {
        return null == status ? "" : status;
    }

    public AddressResult getResult() {
        return result;
    }
}
