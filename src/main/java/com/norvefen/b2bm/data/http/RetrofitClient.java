package com.norvefen.b2bm.data.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norvefen.b2bm.utils.gson.NullStringToEmptyAdapterFactory;
import com.norvefen.b2bm.utils.http.HeaderAddInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the B2B service (B2bApiService): Gson for bodies, with null strings read
 * as ""; RxJava2 call adapter; the app's headers; {@link ServerAddress} for the server setting.
 */
public class RetrofitClient {

    /** B2bApiService paths ("<prefix>program/cloud/...") hang off "<prefix>ws/", as the download addresses in the code show. */
    private static final String BASE_URL = "http://shop.example/api/yuwellws/";

    private static volatile RetrofitClient instance;

    private final Retrofit retrofit;

    private RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new HeaderAddInterceptor())
                .addInterceptor(ServerAddress.interceptor())
                .build();
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory())
                .create();
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public <S> S create(Class<S> service) {
        return retrofit.create(service);
    }
}
