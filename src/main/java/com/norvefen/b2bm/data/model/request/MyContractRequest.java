/*
 * Holds the filters and paging for a contract list query. Each field's annotation gives Gson a
 * JSON key of the same name. The string accessors map null to "", and the two page ints stay 0
 * until set, since an int cannot hold null.
 */
package com.norvefen.b2bm.data.model.request;

import com.google.gson.annotations.SerializedName;

public class MyContractRequest {
    @SerializedName("contractName")
    private String contractName;

    @SerializedName("contractType")
    private String contractType;

    /**
     * Kept separate from contractStatus below; the class treats the two as unrelated strings and
     * never sets one from the other.
     */
    @SerializedName("status")
    private String status;

    /**
     * The receive and finish windows are each a pair of free strings. Nothing checks their format
     * or that begin precedes end.
     */
    @SerializedName("receiveBeginTime")
    private String receiveBeginTime;

    @SerializedName("receiveEndTime")
    private String receiveEndTime;

    @SerializedName("finishStartTime")
    private String finishStartTime;

    @SerializedName("finishEndTime")
    private String finishEndTime;

    @SerializedName("contractStatus")
    private String contractStatus;

    /**
     * Plain int with no bounds check; any value set, including 0 or a negative number, is passed
     * through unchanged.
     */
    @SerializedName("pageNumber")
    private int pageNumber;

    /**
     * Stays 0 unless setPageSize is called.
     */
    @SerializedName("pageSize")
    private int pageSize;

    /**
     * A plain string that goes through the same null-to-"" accessors as the other string fields.
     */
    @SerializedName("user")
    private String user;

    /**
     * Returns "" for null, the rule every string getter here follows.
     */
    public String getContractName() {
        return contractName == null ? "" : contractName;
    }

    public void setContractName(String contractName) {
        // Turns null into "", so once this setter has run the field is never null.
        this.contractName = contractName == null ? "" : contractName;
    }

    public String getContractType() {
        return contractType == null ? "" : contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType == null ? "" : contractType;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status == null ? "" : status;
    }

    public String getReceiveBeginTime() {
        return receiveBeginTime == null ? "" : receiveBeginTime;
    }

    public void setReceiveBeginTime(String receiveBeginTime) {
        this.receiveBeginTime = receiveBeginTime == null ? "" : receiveBeginTime;
    }

    public String getReceiveEndTime() {
        return receiveEndTime == null ? "" : receiveEndTime;
    }

    public void setReceiveEndTime(String receiveEndTime) {
        this.receiveEndTime = receiveEndTime == null ? "" : receiveEndTime;
    }

    public String getFinishStartTime() {
        return finishStartTime == null ? "" : finishStartTime;
    }

    public void setFinishStartTime(String finishStartTime) {
        this.finishStartTime = finishStartTime == null ? "" : finishStartTime;
    }

    public String getFinishEndTime() {
        return finishEndTime == null ? "" : finishEndTime;
    }

    public void setFinishEndTime(String finishEndTime) {
        this.finishEndTime = finishEndTime == null ? "" : finishEndTime;
    }

    public String getContractStatus() {
        return contractStatus == null ? "" : contractStatus;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus == null ? "" : contractStatus;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getUser() {
        return user == null ? "" : user;
    }

    public void setUser(String user) {
        this.user = user == null ? "" : user;
    }

    /**
     * Built from the raw fields rather than the getters, so values never set show as null.
     */
    @Override
    public String toString() {
        return "MyContractRequest{" +
                "contractName='" + contractName + '\'' +
                ", contractType='" + contractType + '\'' +
                ", status='" + status + '\'' +
                ", receiveBeginTime='" + receiveBeginTime + '\'' +
                ", receiveEndTime='" + receiveEndTime + '\'' +
                ", finishStartTime='" + finishStartTime + '\'' +
                ", finishEndTime='" + finishEndTime + '\'' +
                ", contractStatus=" + contractStatus +
                ", pageNumber=" + pageNumber +
                ", pageSize=" + pageSize +
                ", user='" + user + '\'' +
                '}';
    }
}
