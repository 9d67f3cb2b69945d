/*
 * Describes one organization entry of a user: user key, organization id, name and key, unit name
 * and key, entry key and a close flag. The string getters and setters map null to an empty string,
 * and toString prints the raw fields, which can still show null. The two mapping annotations
 * differ per field, so fastjson and Gson read some keys under different names.
 */
package com.norvefen.b2bm.data.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class OrganizationData {
    /**
     * Only fastjson maps currentUserPK here; under default Gson settings this public field is read
     * from the key UserPK, its field name.
     */
    @JSONField(name="currentUserPK")
    public String UserPK;

    public String organizationId;

    public String organizationName;

    public String b2bUnitName;

    /**
     * Gson reads either spelling, b2bUnitPk or b2bUnitPK, into this field and writes it back as
     * b2bUnitPk.
     */
    @SerializedName(value = "b2bUnitPk", alternate = "b2bUnitPK") // 兼容接口不同字段
    public String b2bUnitPk;

    public String entryPK;

    /**
     * The close flag is kept as text; no values are checked here, so callers compare the strings
     * themselves.
     */
    public String closeFlag;

    public String organizationPk;

    /**
     * The fields are public, so code can assign them directly and bypass the setters; the getters
     * guard against null for that reason.
     */
    public String getUserPK() {
        return UserPK == null ? "" : UserPK;
    }

    public void setUserPK(String userPK) {
        UserPK = userPK == null ? "" : userPK;
    }

    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId == null ? "" : organizationId;
    }

    public String getOrganizationName() {
        return organizationName == null ? "" : organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName == null ? "" : organizationName;
    }

    public String getB2bUnitName() {
        return b2bUnitName == null ? "" : b2bUnitName;
    }

    public void setB2bUnitName(String b2bUnitName) {
        this.b2bUnitName = b2bUnitName == null ? "" : b2bUnitName;
    }

    public String getEntryPK() {
        return entryPK == null ? "" : entryPK;
    }

    public void setEntryPK(String entryPK) {
        this.entryPK = entryPK == null ? "" : entryPK;
    }

    public String getCloseFlag() {
        return closeFlag == null ? "" : closeFlag;
    }

    public void setCloseFlag(String closeFlag) {
        this.closeFlag = closeFlag == null ? "" : closeFlag;
    }

    public String getOrganizationPk() {
        return organizationPk == null ? "" : organizationPk;
    }

    public void setOrganizationPk(String organizationPk) {
        this.organizationPk = organizationPk == null ? "" : organizationPk;
    }

    public String getB2bUnitPk() {
        return b2bUnitPk == null ? "" : b2bUnitPk;
    }

    public void setB2bUnitPk(String b2bUnitPk) {
        this.b2bUnitPk = b2bUnitPk == null ? "" : b2bUnitPk;
    }

    @Override
    public String toString() {
        return "OrganizationData{" +
                "UserPK='" + UserPK + '\'' +
                ", organizationId='" + organizationId + '\'' +
                ", organizationName='" + organizationName + '\'' +
                ", b2bUnitName='" + b2bUnitName + '\'' +
                ", b2bUnitPk='" + b2bUnitPk + '\'' +
                ", entryPK='" + entryPK + '\'' +
                ", closeFlag='" + closeFlag + '\'' +
                ", organizationPk='" + organizationPk + '\'' +
                '}';
    }
}
