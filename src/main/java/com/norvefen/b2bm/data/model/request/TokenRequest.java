/*
 * Builds a token request from user and device values plus four values taken from an
 * OrganizationData. The fastjson @JSONField names map the capitalized public fields to camelCase
 * JSON keys; for example, UserPK is written as currentUserPK.
 */
package com.norvefen.b2bm.data.model.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.norvefen.b2bm.data.model.response.OrganizationData;

public class TokenRequest {

    @JSONField(name = "currentUserPK")
    public String UserPK;
    @JSONField(name = "userNumber")
    public String UserNumber;
    @JSONField(name = "telephone")
    public String Telephone;
    @JSONField(name = "deviceType")
    public int DeviceType;
    @JSONField(name = "imei")
    public String Imei;
    @JSONField(name = "organizationId")
    public String OrganizationId;
    @JSONField(name = "organizationName")
    public String OrganizationName;
    @JSONField(name = "b2bUnitName")
    public String B2bUnitName;
    @JSONField(name = "entryPK")
    public String EntryPK;

    /**
     * data must not be null, or reading its fields throws a NullPointerException. Its values are
     * copied once here, so reassigning data's fields later does not change this request.
     */
    public TokenRequest(String userPK, String userNumber, String telephone, int deviceType, String imei, OrganizationData data) {
        UserPK = userPK;
        UserNumber = userNumber;
        Telephone = telephone;
        DeviceType = deviceType;
        Imei = imei;
        OrganizationId = data.organizationId;
        OrganizationName = data.organizationName;
        B2bUnitName = data.b2bUnitName;
        EntryPK = data.entryPK;
    }

}
