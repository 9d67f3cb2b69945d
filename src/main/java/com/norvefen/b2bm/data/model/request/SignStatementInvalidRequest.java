/*
 * Wraps a single contract id in a public field for one request body.
 */
package com.norvefen.b2bm.data.model.request;

public class SignStatementInvalidRequest {
    public String contractId;

    public SignStatementInvalidRequest(String contractId) {
        this.contractId = contractId;
    }
}
