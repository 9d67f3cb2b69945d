/*
 * Builds Retrofit service proxies that decode with FastJson and return RxJava 2 types. They all
 * share one static OkHttpClient.Builder, which carries the token authenticator, the header
 * interceptor and the server-address interceptor. Each createService call sets the timeouts on
 * that shared builder, builds a fresh client from it and wraps it in a new Retrofit instance.
 */
package com.norvefen.b2bm.utils.http;

import com.baronzhang.retrofit2.converter.FastJsonConverterFactory;
import com.norvefen.b2bm.data.http.ServerAddress;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ServiceGenerator {

    /**
     * Static and shared by every service, so any change made to it here reaches all clients built
     * afterwards.
     */
    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

    static {
        httpClient.authenticator(new TokenAuthenticator());
        httpClient.addInterceptor(new HeaderAddInterceptor());
        // Interceptors run in the order they are added, so the header interceptor sees each
        // request before the server-address interceptor does.
        httpClient.addInterceptor(ServerAddress.interceptor());
    }

    private static Retrofit.Builder getRetrofitBuilder(String baseUrl){
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    public static <S> S createService(Class<S> clazz) {
        // The no-argument variant always targets the fixed default base URL. Callers that need
        // another host use the overload below.
        Retrofit retrofit = getRetrofitBuilder("https://mall.example/DMSWeb/")
                .client(httpClient.connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .build())
                .build();
        return retrofit.create(clazz);
    }

    public static <S> S createService(String baseUrl, Class<S> clazz) {
        Retrofit retrofit = getRetrofitBuilder(baseUrl)
                .client(httpClient.connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .build())
                .build();
        return retrofit.create(clazz);
    }
}
