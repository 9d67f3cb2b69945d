/*
 * Shows a web page whose address comes from the LINK_URL extra, with the logged-in user's token
 * appended as a query parameter. The page is loaded in a DSBridge web view with a JsApi object
 * registered, so its script can call into the app. A chrome client drives the progress bar from
 * load progress and copies the page title into the activity title.
 */
package com.norvefen.b2bm.view.activity;

import android.content.pm.ApplicationInfo;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.DSBridge.JsApi;
import com.norvefen.b2bm.view.base.NewBaseActivity;

import wendu.dsbridge.DWebView;

public class Double11SalesActivity extends NewBaseActivity {

    @BindView(R.id.webView)
    DWebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    private String mLinkUrl = "";
    private String token = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_double_11_sales;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public void initView() {
        mLinkUrl = getIntent().getStringExtra("LINK_URL");
        // Remote debugging of the web content is turned on only when the app is built as
        // debuggable.
        DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Registered with no namespace, so the page calls JsApi methods without a prefix.
        webView.addJavascriptObject(new JsApi(this), null);
        // Chooses the separator by whether a query already exists. For example, "a/b" becomes
        // "a/b?token=" and "a?x=1" becomes "a?x=1&token=".
        if(mLinkUrl.contains("?")) {
            mLinkUrl += "&token=";
        } else {
            mLinkUrl += "?token=";
        }
        // Without a login model the token stays empty, and the URL ends in "token=".
        if (ObjectUtils.isNotEmpty(B2BApplication.getInstance().loginModel)) {
            token = B2BApplication.getInstance().loginModel.getToken();
        }
        String url = mLinkUrl + token;
        webView.loadUrl(url);

        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // The bar hides at 100. A later lower value, such as a new page load, shows it
                // again.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // Replaces the empty title from getTitleText with the page's own title.
                setTitle(s);
            }
        });
    }

    @Override
    public void registerViewObservable() {

    }
}
