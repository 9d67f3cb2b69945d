/*
 * WebViewClient that keeps navigation inside the WebView, except for webview: links, which become
 * an implicit activity intent. It serves local: URLs from app assets and replaces failed loads
 * with a bundled error page that carries the failing URL. It clears back history after that error
 * page, or when the same URL finishes twice in a row, as tracked in loadedUrl.
 */
package com.norvefen.androidbase.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class CommonWebViewClient extends WebViewClient {

    private static final String ERROR_URL = "file:///android_asset/error.html";
    private Context context;
    private String loadedUrl;
    private String actionString;

    private static final String CATEGROY_PREFIX = "com.norvefen.browser";
    private static final String ACTION_START_ACTIVITY = ".action.START_ACTIVITY";
    public static final String DATA_URL = "url";

    public CommonWebViewClient(Context context) {
        this.context = context;
        // The action depends on the package: a package named p gives p.action.START_ACTIVITY. A
        // receiving activity must declare this action together with the CATEGROY_PREFIX category.
        actionString = context.getPackageName() + ACTION_START_ACTIVITY;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //如果shouldOverrideUrlLoading处理了, 一定要返回true, 如果处理了,还返回false, 最终还是会由WebView处理
        Uri uri = Uri.parse(url);
        if (uri.getScheme().equals("webview")) {
            Intent intent = new Intent();
            intent.setAction(actionString);
            intent.addCategory(CATEGROY_PREFIX);
            if (!TextUtils.isEmpty(uri.getQueryParameter(DATA_URL))) {
                intent.putExtra(DATA_URL, uri.getQueryParameter(DATA_URL));
            } else {
                intent.putExtra(DATA_URL, url.replaceAll("webview://", ""));
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("uid"))) {
                intent.putExtra("uid", uri.getQueryParameter("uid"));
            }
            context.startActivity(intent);
            return true;
        }
        // Any other URL is loaded into this same view and true is returned, so the WebView's
        // default handling is never used.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        redirectToErrorPage(view, errorCode, description, failingUrl);
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        // History is cleared when a non-error URL finishes right after the same URL, for example
        // loading A and then reloading A. The error page is excluded because redirectToErrorPage
        // clears history itself.
        if (!TextUtils.isEmpty(loadedUrl) && !url.contains(ERROR_URL) && loadedUrl.equals(url)) {
            clearHistory(view);
        }
        loadedUrl = url;
    }

    /**
     * SDK >= 21(5.0)
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse response = getLocalResource(request.getUrl());
        if (response != null) {
            return response;
        }
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * SDK < 21
     */
    @SuppressWarnings("deprecation")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response = getLocalResource(Uri.parse(url));
        if (response != null) {
            return response;
        }
        return super.shouldInterceptRequest(view, url);
    }


    /**
     * @param uri 主要出来 local://assets/ 开头的url, 拦截后使用webView本地资源
     */
    private WebResourceResponse getLocalResource(Uri uri) {
        if ("local".equals(uri.getScheme())) { //local://assets/pppp
            InputStream inputStream = null;
            try {
                inputStream = context.getAssets().open(uri.getHost() + uri.getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.getLastPathSegment()));
            return new WebResourceResponse(mimeType, "utf-8", inputStream);
        }
        return null;
    }

    private void redirectToErrorPage(WebView view, int errorCode, String description, String failingUrl) {
        Log.d("WebView", errorCode + " " + description);
        try {
            // The failing URL is encoded into the url query parameter so the error page can read
            // it back; UTF-8 is always supported, so the catch only satisfies the checked
            // exception.
            view.loadUrl("file:///android_asset/error.html?url=" + URLEncoder.encode(failingUrl, "UTF-8"));
            clearHistory(view);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void clearHistory(final WebView view) {
        // Clearing is posted with a 500 ms delay, so it runs after the current callback has
        // returned rather than during it.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.clearHistory();
            }
        }, 500);
    }
}
