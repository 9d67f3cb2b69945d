/*
 * Holds a pk, a fit flag and a remark for a statement request. The string getters return an empty
 * string for null, and the string setters store one in place of null.
 */
package com.norvefen.b2bm.data.model.request;

public class StatementRemarkRequest {
    private String pk;
    private boolean isFit;
    private String remark;

    /**
     * Stores the arguments as given, so pk or remark stay null until a setter runs, though the
     * getters still return "" for them.
     */
    public StatementRemarkRequest(String pk, boolean isFit, String remark) {
        this.pk = pk;
        this.isFit = isFit;
        this.remark = remark;
    }

    public String getPk() {
        return pk == null ? "" : pk;
    }

    public void setPk(String pk) {
        this.pk = pk == null ? "" : pk;
    }

    public boolean getIsFit() {
        return isFit;
    }

    public void setIsFit(boolean fit) {
        isFit = fit;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? "" : remark;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null pk or remark shows as null rather than as an empty
        // string.
        return "StatementRemarkRequest{" +
                "pk='" + pk + '\'' +
                ", isFit=" + isFit +
                ", remark='" + remark + '\'' +
                '}';
    }
}
