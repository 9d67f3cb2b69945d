/*
 * Persists the login session and per-user values in shared preferences through
 * SharedPreferencesUtil, always using the application context from B2BApplication. The install
 * identifier and the access token are also cached in fields after their first read; every other
 * value is read from storage on each call. Organization data is stored as Gson JSON text. clearAll
 * resets the session entries in an order that decides which cart-count key gets zeroed.
 */
package com.norvefen.b2bm.data.source.local;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norvefen.androidbase.tool.SharedPreferencesUtil;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.data.model.response.OrganizationData;

import java.util.Date;
import java.util.UUID;

public class PreferenceSource {

    /**
     * Caches the install identifier after the first getAppId call; an empty value sends the next
     * call back to storage.
     */
    private String appid;
    private String token;

    public String getAppId() {
        if(TextUtils.isEmpty(appid)) {
            appid = SharedPreferencesUtil.getSharedPreferences(getContext(), "appid", "");
        }
        // When nothing is stored yet, a random UUID is made, its dashes are removed to leave 32
        // hex characters, and it is saved so later launches return the same value.
        if(TextUtils.isEmpty(appid)) {
            appid = UUID.randomUUID().toString().replaceAll("-", "");
            SharedPreferencesUtil.setEditor(getContext(), "appid", appid);
        }
        return appid;
    }


    public String getToken() {
        // An empty or null cached token is read again from storage on every call, so a logged-out
        // state costs a preference read each time.
        if(TextUtils.isEmpty(token)) {
            token = SharedPreferencesUtil.getSharedPreferences(getContext(), "t", "");
        }
        return token;
    }

    public void setLoginInfo(String token, String refreshToken, Date expireTime) {
        setToken(token);
        setRefreshToken(refreshToken);
        setExpireTime(expireTime);
    }

    public void setToken(String token) {
        this.token = token;
        SharedPreferencesUtil.setEditor(getContext(), "t", token);
    }

    public String getRefreshToken() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "rt", "");
    }

    private void setRefreshToken(String refreshToken) {
        SharedPreferencesUtil.setEditor(getContext(), "rt", refreshToken);
    }

    public Date getExpireTime() {
        // With no stored expiry the default is the current time, so a missing expiry reads as
        // expiring now.
        long expireTime = SharedPreferencesUtil.getSharedPreferences(getContext(), "expire", System.currentTimeMillis());
        return new Date(expireTime);
    }

    public void clearAll() {
        clearLoginUser();
        setOrganizationInfo(null);
        setCurrentUserPK(null);
        // clearLoginUser has already run, so getLoginUser is empty here and zero is written under
        // the key count_ rather than under the previous user's key.
        setCartCount(0);
        setLoginInfo(null, null, null);
    }

    public void clearLoginUser() {
        SharedPreferencesUtil.setEditor(getContext(), "phone", "");
        SharedPreferencesUtil.setEditor(getContext(), "user", "");
    }

    public void setLoginUser(String loginUser, boolean isPhone) {
        if(isPhone) {
            SharedPreferencesUtil.setEditor(getContext(), "phone", loginUser);
            SharedPreferencesUtil.setEditor(getContext(), "user", "");
        } else {
            SharedPreferencesUtil.setEditor(getContext(), "user", loginUser);
            SharedPreferencesUtil.setEditor(getContext(), "phone", "");
        }
    }

    public String getLoginUser() {
        // A stored phone takes precedence; the account name is returned only when the phone entry
        // is empty.
        String phone = SharedPreferencesUtil.getSharedPreferences(getContext(), "phone", "");
        return TextUtils.isEmpty(phone) ? SharedPreferencesUtil.getSharedPreferences(getContext(), "user", "") : phone;
    }

    public String getLoginUser(boolean isPhone) {
        return isPhone ? SharedPreferencesUtil.getSharedPreferences(getContext(), "phone", "") : SharedPreferencesUtil.getSharedPreferences(getContext(), "user", "");
    }

    public int getCartCount() {
        // Cart counts are kept per login user, for example count_ followed by the phone number,
        // and read as 0 when nothing is stored for that user.
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "count_" + getLoginUser(), 0);
    }

    public void setCartCount(int count) {
        SharedPreferencesUtil.setEditor(getContext(), "count_" + getLoginUser(), count);
    }

    private void setExpireTime(Date date) {
        // A null date, as passed by clearAll, stores the current time instead of clearing the
        // entry.
        SharedPreferencesUtil.setEditor(getContext(), "expire", date == null ? System.currentTimeMillis() : date.getTime());
    }

    private Context getContext() {
        return B2BApplication.getInstance().getApplicationContext();
    }

    public void setCurrentUserPK(String userPk) {
        SharedPreferencesUtil.setEditor(getContext(), "currentuserpk", userPk);
    }

    public String getCurrentUserPK() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "currentuserpk", "");
    }

    public void setOrganizationInfo(OrganizationData data) {
        Gson gson = new GsonBuilder().create();
        SharedPreferencesUtil.setEditor(getContext(), "organizationinfo", gson.toJson(data));
    }

    public OrganizationData getOrganizationInfo() {
        Gson gson = new GsonBuilder().create();
        // An empty stored string and the text null that Gson writes for setOrganizationInfo(null)
        // both read back as null.
        return gson.fromJson(SharedPreferencesUtil.getSharedPreferences(getContext(), "organizationinfo", ""), OrganizationData.class);
    }

}
