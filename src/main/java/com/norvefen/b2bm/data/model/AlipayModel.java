/*
 * Wraps a single body string; its setter and getter both turn null into "", so getBody never
 * returns null.
 */
package com.norvefen.b2bm.data.model;

public class AlipayModel {

    private String body;

    public String getBody() {
        return body == null ? "" : body;
    }

    public void setBody(String body) {
        this.body = body == null ? "" : body;
    }

    @Override
    public String toString() {
        return "AlipayModel{" +
                "body='" + body + '\'' +
                '}';
    }
}
