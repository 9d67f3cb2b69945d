/*
 * Adds the same headers to every outgoing OkHttp request, and picks the set by a substring match
 * on the full URL. Login calls get no token. Upload calls get the stored token with a multipart
 * content type. Every other call gets the token with a JSON content type.
 */
package com.norvefen.b2bm.utils.http;

import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderAddInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request newRequest = null;
        // Matching uses contains() on the whole URL string, query included, so any URL holding one
        // of these paths takes that branch.
        String url = request.url().toString();
        // 登录请求
        if (url.contains("yuwellprogram/cloud/login/accountLogin")){
            // The login branch sends no token header, because the login call is where a token is
            // first obtained.
            newRequest = request.newBuilder()
                    .addHeader("Content-Type", "application/json; charset=UTF-8")
                    .addHeader("source", "ANADRODAPP").build();
        }else if (url.contains("yuwellprogram/cloud/settlement/uploadFileHealthy")
                || url.contains("yuwellprogram/cloud/settlement/uploadFile")
                || url.contains("yuwellprogram/cloud/transport/uploadToOss")
                ||url.contains("yuwellprogram/cloud/afterApplication/uploadApplication")){
            //只上传图片请求，带token,上传文件的content-type
            newRequest = request.newBuilder()
                    .addHeader("token", SPUtils.getInstance("com_norvefen_b2bm").getString("token", ""))
                    .addHeader("Content-Type", "multipart/form-data")
                    .addHeader("source", "ANADRODAPP").build();
        }else {
            // 其他请求
            newRequest = request.newBuilder()
                    .addHeader("token", SPUtils.getInstance("com_norvefen_b2bm").getString("token", ""))
                    .addHeader("Content-Type", "application/json; charset=UTF-8")
                    .addHeader("source", "ANADRODAPP").build();
        }
        // Headers are added rather than replaced, so any header of the same name already on the
        // request is kept next to these.
        return chain.proceed(newRequest);
    }
}
