/*
 * Carries the template file content as a single string; the getter and setter return an empty
 * string for null, and no decoding happens here.
 */
package com.norvefen.b2bm.data.model.response;

public class StatementTemplateData {

    private String fileByte;

    public String getFileByte() {
        return fileByte == null ? "" : fileByte;
    }

    public void setFileByte(String fileByte) {
        this.fileByte = fileByte == null ? "" : fileByte;
    }

    @Override
    public String toString() {
        return "StatementTemplateData{" +
                "fileByte='" + fileByte + '\'' +
                '}';
    }
}
