/*
 * Carries an account number and password for login, and fastjson writes each capitalized public
 * field under a lowercase JSON key.
 */
package com.norvefen.b2bm.data.model.request;

import com.alibaba.fastjson.annotation.JSONField;

public class AccountLoginRequest {
    @JSONField(name = "userNumber")
    public String UserNumber;
    @JSONField(name = "password")
    public String Password;

    public AccountLoginRequest(String userNumber, String password) {
        UserNumber = userNumber;
        Password = password;
    }
}
