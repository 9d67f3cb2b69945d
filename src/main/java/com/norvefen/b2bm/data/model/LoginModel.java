package com.norvefen.b2bm.data.model;

import com.norvefen.b2bm.data.model.response.LoginData;
import com.norvefen.b2bm.data.model.response.OrganizationData;

import java.util.ArrayList;
import java.util.List;

/**
 * Login result: the legacy LoginData (organisation entries under b2BUnitEntryDatas) plus the
 * session token, the user's pk, role ("2" may choose a platform) and changeDate (non-empty asks
 * for a password change).
 */
public class LoginModel extends LoginData {
    private String token;
    private String currentUserPK;
    private String role;
    private String changeDate;

    public String getToken() {
        return null == token ? "" : token;
    }

    public String getCurrentUserPK() {
        return null == currentUserPK ? "" : currentUserPK;
    }

    public String getRole() {
        return null == role ? "" : role;
    }

    public String getChangeDate() {
        return null == changeDate ? "" : changeDate;
    }

    /**
     * Returns a new empty list when absent; it is not stored.
     */
    public List<OrganizationData> getOrganizationList() {
        return null == OrganizationList ? new ArrayList<>() : OrganizationList;
    }
}
