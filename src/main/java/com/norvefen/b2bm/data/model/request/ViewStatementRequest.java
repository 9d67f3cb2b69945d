/*
 * Wraps one public pk, which the constructor stores unchanged.
 */
package com.norvefen.b2bm.data.model.request;

public class ViewStatementRequest {
    public String pk;

    public ViewStatementRequest(String pk) {
        this.pk = pk;
    }
}
