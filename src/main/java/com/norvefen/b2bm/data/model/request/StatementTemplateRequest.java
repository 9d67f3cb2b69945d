/*
 * Carries a pk and a name in public fields, set unchanged by the constructor.
 */
package com.norvefen.b2bm.data.model.request;

public class StatementTemplateRequest {
    public String pk;
    public String name;

    public StatementTemplateRequest(String pk, String name) {
        this.pk = pk;
        this.name = name;
    }
}
