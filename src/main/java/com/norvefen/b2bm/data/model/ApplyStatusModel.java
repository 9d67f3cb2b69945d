/*
 * Holds one after-sales status option as a code, a display name and a pk, all plain strings. The
 * setters store "" for null and the getters return "" for a null field, so none of the three reads
 * as null.
 */
package com.norvefen.b2bm.data.model;

/**
 * @description:经销商申请售后状态
 */
public class ApplyStatusModel {

    /**
     * code
     */
    private String code;

    /**
     * 中文名称
     */
    private String name;

    /**
     * id
     */
    private String pk;

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code == null ? "" : code;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public String getPk() {
        return pk == null ? "" : pk;
    }

    public void setPk(String pk) {
        this.pk = pk == null ? "" : pk;
    }

    @Override
    public String toString() {
        // Uses the raw fields, so a field that was never set prints as null.
        return "ApplyStatusModel{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", pk='" + pk + '\'' +
                '}';
    }
}
