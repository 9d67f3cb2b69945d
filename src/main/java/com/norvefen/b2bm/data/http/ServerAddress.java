package com.norvefen.b2bm.data.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The one server setting of the app. While {@link #override} is null every client goes to the
 * address the code names; set to a base such as "http://127.0.0.1:8080", every request of the
 * app's HTTP clients, and every download address passed through {@link #apply}, goes to that
 * server instead, keeping its path and query.
 */
public final class ServerAddress {

    public static volatile String override;

    private ServerAddress() {
    }

    public static String apply(String url) {
        HttpUrl target = override == null || url == null ? null : HttpUrl.parse(override);
        HttpUrl parsed = target == null ? null : HttpUrl.parse(url);
        return parsed == null ? url : redirect(parsed, target).toString();
    }

    public static Interceptor interceptor() {
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl target = override == null ? null : HttpUrl.parse(override);
                if (target != null) {
                    request = request.newBuilder().url(redirect(request.url(), target)).build();
                }
                return chain.proceed(request);
            }
        };
    }

    private static HttpUrl redirect(HttpUrl url, HttpUrl target) {
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }
}
