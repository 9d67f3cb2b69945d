/*
 * Builds a verification code request and signs it when it is constructed. Telephone, IMEI, type
 * and a millisecond timestamp are joined with a fixed string and hashed by EncryptUtil.MD5Encrypt.
 */
package com.norvefen.b2bm.data.model.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.norvefen.base.util.EncryptUtil;

public class SendCodeRequest {
    public String telephone;
    public String imei;
    public String timestamp;
    public String sign;
    public boolean isDev;
    @JSONField(name = "VerifyCodeType")
    public int type;

    public SendCodeRequest(String telephone, String imei, int type) {
        this.telephone = telephone;
        this.imei = imei;
        this.type = type;
        // The timestamp is taken once here, so the signature matches only this value; changing any
        // signed field afterwards leaves sign stale.
        this.timestamp = String.valueOf(System.currentTimeMillis());
        // 签名：手机号 + imei + 类型 + 时间戳 + 密钥，取MD5
        String signContent = "" + this.telephone + this.imei + this.type + this.timestamp + "SIGN_SECRET_PLACEHOLDER";
        // A null telephone or imei is joined as the text null, and type adds its decimal digits;
        // for example, type 2 adds "2".
        this.sign = EncryptUtil.MD5Encrypt(signContent);
        this.isDev = false;
    }
}
