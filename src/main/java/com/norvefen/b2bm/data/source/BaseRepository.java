/*
 * Base class for repositories. The constructor creates one B2bApiService from the shared
 * RetrofitClient instance, and the helpers wrap a string map, a JSON string or plain text as an
 * HTTP request body for subclasses.
 */
package com.norvefen.b2bm.data.source;

import com.norvefen.b2bm.data.http.RetrofitClient;
import com.norvefen.b2bm.data.source.remote.B2bApiService;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Repository 基类
 * 从Retrofit创建Api Service实例
 * 提供简单便捷的Http Body数据构造方法
 */
public abstract class BaseRepository {

    protected B2bApiService mApiService;

    public BaseRepository() {
        mApiService = RetrofitClient.getInstance().create(B2bApiService.class);
    }

    protected RequestBody getRequestBody(HashMap<String, String> parms) {
        // Each map entry becomes a string field of one JSON object, so a map of cityCode to c
        // yields {"cityCode":"c"}.
        return RequestBody.create(MediaType.parse("application/json; charset=UTF-8"),
                (new JSONObject(parms)).toString());
    }

    protected RequestBody getRequestBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=UTF-8"),
                json);
    }

    protected RequestBody getRequestBodyMulti(String str) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), str);
    }

}
