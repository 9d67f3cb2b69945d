/*
 * Pairs a contract code with a contract type, both public strings filled in by the constructor.
 */
package com.norvefen.b2bm.data.model.request;

public class MonthStatementUrlRequest {
    public String contractCode;
    public String contractType;

    public MonthStatementUrlRequest(String contractCode, String contractType) {
        this.contractCode = contractCode;
        this.contractType = contractType;
    }
}
