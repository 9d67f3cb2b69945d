/*
 * Holds the email settings saved for a statement file: file name and key, organization, attached
 * file, template, dealer key and a copy-to address. Every getter and setter turns null into an
 * empty string, so a field absent from the data reads back as empty.
 */
package com.norvefen.b2bm.data.model.response;

/*
 * 发件人邮箱
 */
public class SearchSaveEmailData {
    // 对账文件名称
    private String fileName;
    // 对账文件组织
    private String organizeUid;
    // 邮件文件
    private String emailFile;
    // 邮件模版
    private String emailTemplate;
    // 经销商pk
    private String b2bUnitPk;
    // 抄送人邮箱
    private String email;
    // pk
    private String filePk;

    public String getFileName() {
        return fileName == null ? "" : fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName == null ? "" : fileName;
    }

    /**
     * organizeUid is kept exactly as received, with no format check.
     */
    public String getOrganizeUid() {
        return organizeUid == null ? "" : organizeUid;
    }

    public void setOrganizeUid(String organizeUid) {
        this.organizeUid = organizeUid == null ? "" : organizeUid;
    }

    /**
     * emailFile and emailTemplate are plain strings; their content format is not checked here.
     */
    public String getEmailFile() {
        return emailFile == null ? "" : emailFile;
    }

    public void setEmailFile(String emailFile) {
        this.emailFile = emailFile == null ? "" : emailFile;
    }

    public String getEmailTemplate() {
        return emailTemplate == null ? "" : emailTemplate;
    }

    public void setEmailTemplate(String emailTemplate) {
        this.emailTemplate = emailTemplate == null ? "" : emailTemplate;
    }

    /**
     * The key name matches the b2bUnitPk field in OrganizationData, but without that field's
     * alternate-spelling mapping.
     */
    public String getB2bUnitPk() {
        return b2bUnitPk == null ? "" : b2bUnitPk;
    }

    public void setB2bUnitPk(String b2bUnitPk) {
        this.b2bUnitPk = b2bUnitPk == null ? "" : b2bUnitPk;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    /**
     * Once stored, an empty string here cannot be told apart from a missing address.
     */
    public void setEmail(String email) {
        this.email = email == null ? "" : email;
    }

    public String getFilePk() {
        return filePk == null ? "" : filePk;
    }

    public void setFilePk(String filePk) {
        this.filePk = filePk == null ? "" : filePk;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so values that were never set show as null.
        return "SearchSaveEmailData{" +
                "fileName='" + fileName + '\'' +
                ", organizeUid='" + organizeUid + '\'' +
                ", emailFile='" + emailFile + '\'' +
                ", emailTemplate='" + emailTemplate + '\'' +
                ", b2bUnitPk='" + b2bUnitPk + '\'' +
                ", email='" + email + '\'' +
                ", filePk='" + filePk + '\'' +
                '}';
    }
}
