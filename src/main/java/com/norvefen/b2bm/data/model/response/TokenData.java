/*
 * Holds a token reply: access and refresh tokens, expiry and scheme. fastjson annotations map
 * camel-case keys onto the lowercase fields and parse expires into a Date; there are no getters or
 * null guards.
 */
package com.norvefen.b2bm.data.model.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

public class TokenData {

    @JSONField(name="accessToken")
    public String accesstoken;

    @JSONField(name="expires")
    public Date expires;

    @JSONField(name="refreshToken")
    public String refreshtoken;

    @JSONField(name="scheme")
    public String scheme;

    @Override
    public String toString() {
        return "TokenData{" +
                "accesstoken='" + accesstoken + '\'' +
                ", expires=" + expires +
                ", refreshtoken='" + refreshtoken + '\'' +
                ", scheme='" + scheme + '\'' +
                '}';
    }
}
