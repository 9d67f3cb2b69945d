/*
 * Builds the requests for account and phone login, uid checks, verification codes, password reset
 * and change, department selection and the email-fill check. Each method makes one call on the
 * inherited mApiService and returns its Observable. Most bodies are string maps passed through
 * getRequestBody. getVerificationCode uses a JSONObject so that a boolean can go in the body, and
 * needFillEmail passes its arguments straight to the service. No state is kept between calls.
 */
package com.norvefen.b2bm.data.source;

import com.norvefen.b2bm.data.model.LoginModel;
import com.norvefen.base.remote.Ret2;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPartRepository extends BaseRepository{


    ///////login
    public Observable<Ret2<LoginModel>> doAccountLogin(String userNumber, String password){
        HashMap<String,String> map = new HashMap<>();
        map.put("userNumber", userNumber);
        map.put("password", password);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.doAccountLogin(requestBody);
    }

    /**
     * This uses the same doAccountLogin service method as account login. The body differs only in
     * having no "password" key.
     */
    public Observable<Ret2<LoginModel>> doPhoneLogin(String userNumber){
        HashMap<String,String> map = new HashMap<>();
        map.put("userNumber", userNumber);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.doAccountLogin(requestBody);
    }

    /**
     * Unlike the other methods, the result is a bare Boolean, not wrapped in Ret2.
     */
    public Observable<Boolean> checkUid(String uid){
        HashMap<String,String> map = new HashMap<>();
        map.put("uid", uid);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.checkUid(requestBody);
    }

    public Observable<Ret2<Void>> validateCodeTime(String phone, String code){
        HashMap<String,String> map = new HashMap<>();
        map.put("telephone", phone);
        map.put("verificationCode", code);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.validateCodeTime(requestBody);
    }

    public Observable<Ret2<Void>> getVerificationCode(String phone, boolean judgePassword){
        JSONObject params = new JSONObject();
        try {
            params.put("telephone", phone);//	用户手机号
            // judgePassword goes out as a JSON boolean. A put failure is only printed and the
            // partial body is still sent.
            params.put("judgePassword", judgePassword);//是否判断密码
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = getRequestBody(params.toString());
        return mApiService.getVerificationCode(requestBody);
    }

    /**
     * Both password entries are sent exactly as given; they are not compared here.
     */
    public Observable<Ret2<Void>> resetPassword(String uid, String telephone, String password, String password2){
        HashMap<String, String> map = new HashMap<>();
        map.put("uidName", uid);
        map.put("telephone", telephone);
        map.put("setPassword", password);
        map.put("againPassword", password2);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.resetPassword(requestBody);
    }

    /**
     * newPas is sent as both setPassword and againPassword, so the two fields in the body are
     * always equal.
     */
    public Observable<Ret2<Void>> updatePassword(String uid, String oldPas, String newPas){
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("password", oldPas);
        map.put("setPassword", newPas);
        map.put("againPassword", newPas);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.updatePassword(requestBody);
    }

    /**
     * The department argument goes out under the key "b2bUnitEntryPk".
     */
    public Observable<Ret2<Void>> setDept(String detp){
        HashMap<String,String> map = new HashMap<>();
        map.put("b2bUnitEntryPk", detp);
        RequestBody requestBody = getRequestBody(map);
        return mApiService.setDept(requestBody);
    }

    public Observable<Ret2<Boolean>> needFillEmail(String b2bUnitPk, String organizeUid){
        return mApiService.needFillEmail(b2bUnitPk, organizeUid);
    }


}
