/*
 * Declares the account endpoints as a Retrofit service: login by phone or by account name, token
 * fetch and refresh, organization lookup, verification codes and password reset. Each response
 * comes wrapped in Ret, and all but one call return an RxJava Observable.
 */
package com.norvefen.b2bm.data.source.remote;

import com.norvefen.b2bm.data.model.request.AccountLoginRequest;
import com.norvefen.b2bm.data.model.request.PhoneLoginRequest;
import com.norvefen.b2bm.data.model.request.RefreshRequest;
import com.norvefen.b2bm.data.model.request.ResetPasswordRequest;
import com.norvefen.b2bm.data.model.request.SendCodeRequest;
import com.norvefen.b2bm.data.model.request.TokenRequest;
import com.norvefen.b2bm.data.model.response.AllOrganizationData;
import com.norvefen.b2bm.data.model.response.LoginData;
import com.norvefen.b2bm.data.model.response.TokenData;
import com.norvefen.base.remote.Ret;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountAPI {

    @POST("api/account/phoneloginv2")
    Observable<Ret<LoginData>> login(@Body PhoneLoginRequest request);

    /**
     * Overloaded with the phone login above; Java overload resolution picks the method, and so the
     * endpoint, by the request type passed in.
     */
    @POST("api/account/accountloginv2")
    Observable<Ret<LoginData>> login(@Body AccountLoginRequest request);

    @POST("api/account/gettoken")
    Observable<Ret<TokenData>> getToken(@Body TokenRequest request);

    /**
     * Same gettoken endpoint as getToken but returns a Call, so it can run synchronously with
     * execute, outside an Rx chain.
     */
    @POST("api/account/gettoken")
    Call<Ret<TokenData>> refreshToken(@Body TokenRequest request);

    @POST("api/account/refreshtoken")
    Observable<Ret<TokenData>> refreshToken(@Body RefreshRequest request);

    /**
     * userNumber goes into the query string of a GET request rather than into a body.
     */
    @GET("api/account/getallorganizationv2")
    Observable<Ret<AllOrganizationData>> getAllOrganization(@Query("userNumber") String number);

    @POST("api/account/getverificationcode")
    Observable<Ret<Void>> sendAuthCode(@Body SendCodeRequest request);

    @POST("api/account/forgetpasswordforpost")
    Observable<Ret<Void>> resetPassword(@Body ResetPasswordRequest request);

}
