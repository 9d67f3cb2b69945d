/*
 * OkHttp authenticator that, on an authentication challenge, refreshes the login token through
 * AccountAPI and retries the failed request with an Authorization header. The refresh call goes
 * through ServiceGenerator, so it uses a client carrying this same authenticator. A per-thread
 * flag stops a failing refresh from starting another refresh on the same thread. New tokens are
 * saved in PreferenceSource and read back from it.
 */
package com.norvefen.b2bm.utils.http;

import android.text.TextUtils;
import android.util.Log;

import com.norvefen.b2bm.data.model.request.TokenRequest;
import com.norvefen.b2bm.data.model.response.TokenData;
import com.norvefen.b2bm.data.source.local.PreferenceSource;
import com.norvefen.b2bm.data.source.remote.AccountAPI;
import com.norvefen.base.remote.Ret;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator implements Authenticator {
    private static final String TAG = "TokenAuthenticator";

    /**
     * Set only while the refresh request is running on this thread. If that request is itself
     * challenged, authenticate sees the flag and gives up instead of recursing.
     */
    private static final ThreadLocal<Boolean> REFRESHING = new ThreadLocal<>();

    private PreferenceSource preferenceSource;
    /**
     * Counts refresh attempts over the instance's lifetime and is never reset. For example, the
     * first challenge tries at count 0 and 1, so if both fail count ends at 2, and any later
     * challenge gets exactly one attempt.
     */
    private int count;

    public TokenAuthenticator() {
        preferenceSource = new PreferenceSource();
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // Returning null tells OkHttp not to retry, so the challenge response goes back to the
        // caller.
        if (Boolean.TRUE.equals(REFRESHING.get())) {
            return null;
        }
        String authorization;
        // The loop always makes at least one attempt. It repeats only while the token comes back
        // empty and count is still below 2.
        do {
            authorization = getAuthorization();
            if (!TextUtils.isEmpty(authorization)) {
                return response.request().newBuilder()
                        .header("Authorization", authorization)
                        .build();
            }
        } while (count < 2);
        return null;
    }

    private String getAuthorization() throws IOException {
        Ret<TokenData> result;
        // The flag must be set before execute(), because the refresh runs synchronously on this
        // thread and any nested authenticate call reads it.
        REFRESHING.set(Boolean.TRUE);
        try {
            result = ServiceGenerator.createService(AccountAPI.class)
                    .refreshToken(new TokenRequest(preferenceSource.getCurrentUserPK(),
                            preferenceSource.getLoginUser(false), preferenceSource.getLoginUser(true), 10,
                            preferenceSource.getAppId(), preferenceSource.getOrganizationInfo())).execute()
                    .body();
        } finally {
            // Removed in finally, so a failed or thrown refresh does not leave this thread unable
            // to authenticate.
            REFRESHING.remove();
        }
        Log.d(TAG, "getToken: " + (result != null && result.success));
        count++;
        if (result != null && result.success) {
            TokenData token = result.data;
            //保存新的Token
            preferenceSource.setLoginInfo(token.accesstoken, token.refreshtoken, token.expires);
            // The saved token is read back from preferences rather than using token.accesstoken
            // directly, so the header carries whatever form PreferenceSource stores.
            return preferenceSource.getToken();
        }
        return null;
    }
}
