/*
 * Builds a token refresh request from a refresh token, a device IMEI and the current
 * organization's values, which fastjson writes under lowercase keys.
 */
package com.norvefen.b2bm.data.model.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.norvefen.b2bm.data.model.response.OrganizationData;

public class RefreshRequest {
    @JSONField(name = "refreshToken")
    public String RefreshToken;
    @JSONField(name = "organizationId")
    public String OrganizationId;
    @JSONField(name = "organizationName")
    public String OrganizationName;
    @JSONField(name = "b2bUnitName")
    public String B2bUnitName;
    @JSONField(name = "entryPK")
    public String EntryPK;
    @JSONField(name = "imei")
    public String Imei;

    /**
     * Copies four values out of organization when the object is built, so later reassignments on
     * that object do not reach this request. A null organization throws NullPointerException here.
     */
    public RefreshRequest(String refreshToken, String imei, OrganizationData organization) {
        RefreshToken = refreshToken;
        Imei = imei;
        OrganizationId = organization.organizationId;
        OrganizationName = organization.organizationName;
        B2bUnitName = organization.b2bUnitName;
        EntryPK = organization.entryPK;
    }
}
