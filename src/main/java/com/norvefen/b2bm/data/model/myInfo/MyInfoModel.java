package com.norvefen.b2bm.data.model.myInfo;

/**
 * The dealer's account information. Every getter along the chain returns a non-null object or
 * list, because the screen reads it without null checks.
 */
public class MyInfoModel {
    private B2bCustomer b2bCustomer;

    public B2bCustomer getB2bCustomer() {
        return null == b2bCustomer ? new B2bCustomer() : b2bCustomer;
    }
}
