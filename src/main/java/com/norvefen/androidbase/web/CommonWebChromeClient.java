/*
 * WebChromeClient that mirrors page load progress on an optional ProgressBar and shows JavaScript
 * alerts as native dialogs built with the context given at construction.
 */
package com.norvefen.androidbase.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class CommonWebChromeClient extends WebChromeClient {

    private Context context;
    private ProgressBar mProgressBar;

    public CommonWebChromeClient(Context context) {
        this.context = context;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.mProgressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (mProgressBar != null) {
            // The bar stays visible for progress below 100 and is hidden at 100; when no bar is
            // set, progress is ignored.
            if (newProgress < 100) {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            } else {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        });
        // The dialog is not cancelable, so the OK button is the only way out; it confirms the
        // JsResult and lets the page's script continue.
        builder.setCancelable(false);
        builder.create();
        builder.show();
        // Returning true tells the WebView that this client handles the alert, so no default
        // dialog is shown.
        return true;
    }
}
