/*
 * Carries the phone number, verification code, device IMEI and the new password entered twice for
 * a reset. The constructor only stores them and does not compare the two passwords.
 */
package com.norvefen.b2bm.data.model.request;

public class ResetPasswordRequest {
    public String telephone;
    public String verifyCode;
    public String imei;
    public String setPassword;
    public String againPassword;

    public ResetPasswordRequest(String telephone, String verifyCode, String imei, String setPassword, String againPassword) {
        this.telephone = telephone;
        this.verifyCode = verifyCode;
        this.imei = imei;
        this.setPassword = setPassword;
        this.againPassword = againPassword;
    }
}
