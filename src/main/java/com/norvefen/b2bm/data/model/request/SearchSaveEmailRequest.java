/*
 * Groups a unit key, organization id, email address and file key into one request, with each
 * accessor mapping null to "".
 */
package com.norvefen.b2bm.data.model.request;

public class SearchSaveEmailRequest {
    private String b2bUnitPk;
    private String organizeUid;
    /**
     * Stored as given; no address format is checked here.
     */
    private String email;
    private String filePk;//文件ID

    /**
     * Returns "" rather than null, as every getter in this class does.
     */
    public String getB2bUnitPk() {
        return b2bUnitPk == null ? "" : b2bUnitPk;
    }

    public void setB2bUnitPk(String b2bUnitPk) {
        this.b2bUnitPk = b2bUnitPk == null ? "" : b2bUnitPk;
    }

    public String getOrganizeUid() {
        return organizeUid == null ? "" : organizeUid;
    }

    public void setOrganizeUid(String organizeUid) {
        this.organizeUid = organizeUid == null ? "" : organizeUid;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email == null ? "" : email;
    }

    public String getFilePk() {
        return filePk == null ? "" : filePk;
    }

    public void setFilePk(String filePk) {
        this.filePk = filePk == null ? "" : filePk;
    }

    /**
     * Reads the raw fields, so a field never set prints as null.
     */
    @Override
    public String toString() {
        return "SearchSaveEmailRequest{" +
                "b2bUnitPk='" + b2bUnitPk + '\'' +
                ", organizeUid='" + organizeUid + '\'' +
                ", email='" + email + '\'' +
                ", filePk='" + filePk + '\'' +
                '}';
    }
}
