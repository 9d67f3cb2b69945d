/*
 * Holds a reply listing the current user's organization entries, along with a success flag, status
 * and message. Both fastjson and Gson annotations map the keys currentUserPK and b2BUnitEntryDatas
 * onto the renamed fields, so either parser fills the same object. The string getters and setters
 * turn null into an empty string.
 */
package com.norvefen.b2bm.data.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AllOrganizationData {
    @JSONField(name="currentUserPK")
    @SerializedName(value = "currentUserPK")
    public String UserPK;

    public boolean success;

    public String status;

    public String msg;

    @JSONField(name="b2BUnitEntryDatas")
    @SerializedName(value = "b2BUnitEntryDatas")
    public List<OrganizationData> OrganizationList;

    public String getUserPK() {
        return UserPK == null ? "" : UserPK;
    }

    public void setUserPK(String userPK) {
        UserPK = userPK == null ? "" : userPK;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status == null ? "" : status;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg == null ? "" : msg;
    }

    /**
     * When the list is null this returns a new empty list that is not stored, so items added to it
     * are lost.
     */
    public List<OrganizationData> getOrganizationList() {
        return OrganizationList == null ? new ArrayList<>() : OrganizationList;
    }

    public void setOrganizationList(List<OrganizationData> organizationList) {
        OrganizationList = organizationList;
    }
}
