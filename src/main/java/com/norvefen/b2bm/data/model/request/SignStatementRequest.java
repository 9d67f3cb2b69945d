/*
 * Wraps a single pk value in a public field for one request body.
 */
package com.norvefen.b2bm.data.model.request;

public class SignStatementRequest {
    public String pk;

    public SignStatementRequest(String pk) {
        this.pk = pk;
    }
}
