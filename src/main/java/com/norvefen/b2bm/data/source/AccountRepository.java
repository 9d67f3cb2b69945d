/*
 * Handles sign-in and session upkeep. It sends login, organization, token, refresh,
 * verification-code and password-reset requests through AccountAPI, and on success writes the
 * login user, organization and tokens to the preference store. The token string is also cached
 * under the key "token" in an in-memory map in front of the preferences. autoLogin chains the
 * stored token, the organization list and the stored expiry time, and calls refresh when the token
 * has expired. If the check fails, it clears all stored state.
 */
package com.norvefen.b2bm.data.source;

import android.content.Context;
import android.text.TextUtils;

import com.norvefen.b2bm.data.model.request.AccountLoginRequest;
import com.norvefen.b2bm.data.model.request.PhoneLoginRequest;
import com.norvefen.b2bm.data.model.request.RefreshRequest;
import com.norvefen.b2bm.data.model.request.ResetPasswordRequest;
import com.norvefen.b2bm.data.model.request.SendCodeRequest;
import com.norvefen.b2bm.data.model.request.TokenRequest;
import com.norvefen.b2bm.data.model.response.AllOrganizationData;
import com.norvefen.b2bm.data.model.response.LoginData;
import com.norvefen.b2bm.data.model.response.OrganizationData;
import com.norvefen.b2bm.data.model.response.TokenData;
import com.norvefen.b2bm.data.source.local.MemorySource;
import com.norvefen.b2bm.data.source.local.PreferenceSource;
import com.norvefen.b2bm.data.source.remote.AccountAPI;
import com.norvefen.b2bm.utils.http.ServiceGenerator;
import com.norvefen.base.remote.Ret;

import io.reactivex.Observable;

public class AccountRepository {

    private AccountAPI accountAPI;
    private PreferenceSource preferenceSource;
    private MemorySource memorySource;

    private Context mContext;

    public AccountRepository(Context context) {
        this.mContext = context;
        accountAPI = ServiceGenerator.createService(AccountAPI.class);
        preferenceSource = new PreferenceSource();
        memorySource = new MemorySource();
    }

    /**
     * The response passes through unchanged. Only a successful login records the account as the
     * login user, with the flag false here and true in phoneLogin, so a failed attempt leaves
     * earlier preference data intact.
     */
    public Observable<Ret<LoginData>> accountLogin(String account, String pwd) {
        final AccountLoginRequest request = new AccountLoginRequest(account, pwd);
        return accountAPI.login(request)
                .map(ret -> {
                    if (ret.success) {
                        preferenceSource.setLoginUser(account, false);
                    }
                    return ret;
                });
    }

    public Observable<Ret<LoginData>> phoneLogin(String account, String smsCode) {
        final PhoneLoginRequest request = new PhoneLoginRequest(
                account,
                smsCode,
                preferenceSource.getAppId()
        );
        return accountAPI.login(request)
                .map(ret -> {
                    if (ret.success) {
                        preferenceSource.setLoginUser(account, true);
                    }
                    return ret;
                });
    }

    public Observable<Ret<AllOrganizationData>> getAllOrganization() {
        // The list is fetched for the user saved by the last successful login, so it relies on
        // accountLogin or phoneLogin having run before.
        return accountAPI.getAllOrganization(preferenceSource.getLoginUser());
    }

    public Observable<Ret<Void>> autoLogin() {
        // With no stored token there is no session to resume, so a failed Ret is returned at once
        // without any network call.
        if (TextUtils.isEmpty(preferenceSource.getToken())) {
            return Observable.just(Ret.newRet(false));
        }

        return getAllOrganization()
                .map(ret -> {
                    if (ret.success) {
                        boolean isValid = false;
                        // The session stays valid only if the organization saved by getToken still
                        // appears in the list the server returns.
                        for (OrganizationData org : ret.data.OrganizationList) {
                            if (org.organizationId.equals(preferenceSource.getOrganizationInfo().organizationId)) {
                                isValid = true;
                                break;
                            }
                        }

                        if (isValid) {
                            // The stored expiry earlier than the current time means the access
                            // token has lapsed. blockingFirst holds this map step until refresh
                            // emits, so the refresh outcome becomes this emission, with its
                            // success, msg and code copied into a Void Ret.
                            if (preferenceSource.getExpireTime().getTime() < System.currentTimeMillis()) {
                                return refresh()
                                        .map(_ret -> {
                                            final Ret<Void> ret1 = Ret.newRet(_ret.success);
                                            ret1.msg = _ret.msg;
                                            ret1.code = _ret.code;
                                            return ret1;
                                        }).blockingFirst();
                            } else {
                                return Ret.newRet(true);
                            }
                        } else {
                            // The saved organization is no longer offered, so the memory cache and
                            // all preferences are wiped, forcing a fresh login.
                            clearLoginInfo();
                            return Ret.newRet(false);
                        }
                    } else {
                        // A failed organization lookup also clears everything, and the server's
                        // msg and code are carried over so the caller can show them.
                        clearLoginInfo();
                        final Ret<Void> ret1 = Ret.newRet(false);
                        ret1.msg = ret.msg;
                        ret1.code = ret.code;
                        return ret1;
                    }
                });

    }

    public Observable<Ret<Void>> sendCode(String phone, int type) {
        final SendCodeRequest request = new SendCodeRequest(phone, preferenceSource.getAppId(), type);

        return accountAPI.sendAuthCode(request);
    }

    public void clearLoginInfo() {
        memorySource.clear();
        preferenceSource.clearAll();
    }

    /**
     * Only the presence of a saved organization id is checked here. The token itself is examined
     * by autoLogin.
     */
    public boolean canAutoLogin() {
        OrganizationData organizationData = preferenceSource.getOrganizationInfo();
        if (organizationData == null || TextUtils.isEmpty(organizationData.organizationId)) {
            return false;
        }
        return true;
    }

    /**
     * The stored refresh token, app id and organization go out together. On success the new tokens
     * and expiry replace the old ones, and the header token is built as scheme, a space, then
     * access token: scheme S with token T gives "S T".
     */
    public Observable<Ret<TokenData>> refresh() {
        final RefreshRequest request = new RefreshRequest(
                preferenceSource.getRefreshToken(),
                preferenceSource.getAppId(),
                preferenceSource.getOrganizationInfo()
        );
        return accountAPI.refreshToken(request)
                .map(ret -> {
                    if (ret.success) {
                        final TokenData data = ret.data;
                        preferenceSource.setLoginInfo(data.accesstoken, data.refreshtoken, data.expires);
                        setToken(data.scheme + " " + data.accesstoken);
                    }
                    return ret;
                });
    }

    public Observable<Ret<TokenData>> getToken(String userNumber, String telephone, OrganizationData organizationData) {

        // The organization is saved only after a successful token response, and that saved value
        // is the one autoLogin later looks for in the organization list.
        final TokenRequest request = new TokenRequest(
                preferenceSource.getCurrentUserPK(),
                userNumber,
                telephone,
                10,
                preferenceSource.getAppId(),
                organizationData
        );
        return accountAPI.getToken(request)
                .map(ret -> {
                    if (ret.success) {
                        final TokenData data = ret.data;
                        preferenceSource.setOrganizationInfo(organizationData);
                        preferenceSource.setLoginInfo(data.accesstoken, data.refreshtoken, data.expires);
                        setToken(data.scheme + " " + data.accesstoken);
                    }
                    return ret;
                });
    }

    /**
     * 重置登录密码
     */
    public Observable<Ret<Void>> resetPassword(String account, String smsCode, String pwd, String reinputPwd) {
        // Both password entries are sent as given. Nothing here compares pwd with reinputPwd.
        final ResetPasswordRequest request = new ResetPasswordRequest(
                account,
                smsCode,
                preferenceSource.getAppId(),
                pwd,
                reinputPwd
        );
        return accountAPI.resetPassword(request);
    }

    public String getToken() {
        // The memory cache is read first. A null or empty value falls back to preferences and is
        // cached, so if preferences also hold nothing, every call keeps reading them.
        String token = (String) memorySource.get("token");
        if (TextUtils.isEmpty(token)) {
            token = preferenceSource.getToken();
            memorySource.put("token", token);
        }
        return token;
    }

    public void setToken(String token) {
        // Writing both stores keeps the cache and preferences in step, so a later getToken never
        // returns a stale cached value.
        memorySource.put("token", token);
        preferenceSource.setToken(token);
    }

}
