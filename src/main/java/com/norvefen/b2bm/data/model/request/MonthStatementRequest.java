/*
 * Carries the single time value a month statement request needs, as a public string.
 */
package com.norvefen.b2bm.data.model.request;

public class MonthStatementRequest {
    public String time;

    public MonthStatementRequest(String time) {
        this.time = time;
    }
}
