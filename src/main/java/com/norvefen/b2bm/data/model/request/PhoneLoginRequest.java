/*
 * Carries a telephone number, verification code and device IMEI for phone login; fastjson writes
 * the capitalized public fields under lowercase camel-case keys.
 */
package com.norvefen.b2bm.data.model.request;

import com.alibaba.fastjson.annotation.JSONField;

public class PhoneLoginRequest {
    @JSONField(name = "telephone")
    public String Telephone;
    @JSONField(name = "verifyCode")
    public String VerifyCode;
    @JSONField(name = "imei")
    public String Imei;

    public PhoneLoginRequest(String telephone, String verifyCode, String imei) {
        Telephone = telephone;
        VerifyCode = verifyCode;
        Imei = imei;
    }
}
