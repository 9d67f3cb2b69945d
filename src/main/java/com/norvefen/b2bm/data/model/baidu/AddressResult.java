package com.norvefen.b2bm.data.model.baidu;

/**
 * The "result" object of a reverse geocoding reply.
 */
public class AddressResult {
    private AddressComponent addressComponent;

    public AddressComponent getAddressComponent() {
        return addressComponent;
    }
}
