/*
 * Builds the argument Bundle that WebViewFragment reads: the url under URL, an optional headers
 * map under HEADERS, and a title resource id. create returns the same Bundle, so later setter
 * calls still change it.
 */
package com.norvefen.androidbase.web;

import android.os.Bundle;

import java.util.HashMap;

public class ArgsBuilder {
    public static final String URL = "url";
    public static final String HEADERS = "headers";

    private Bundle args = new Bundle();

    public ArgsBuilder setUrl(String url) {
        args.putString(URL, url);
        return this;
    }

    public ArgsBuilder setTitle(int title) {
        args.putInt("title", title);
        return this;
    }

    public ArgsBuilder setHeader(HashMap<String, String> headers) {
        args.putSerializable(HEADERS, headers);
        return this;
    }


    public Bundle create() {
        return args;
    }
}
