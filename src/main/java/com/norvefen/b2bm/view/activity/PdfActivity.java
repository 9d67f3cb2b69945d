/*
 * Opens a PDF by loading the pdf.js viewer page bundled in the app's assets into a DWebView. The
 * address of a remote PDF is passed to that page as its file query parameter.
 */
package com.norvefen.b2bm.view.activity;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.appcompat.app.AppCompatActivity;

import com.norvefen.b2bm.R;

import wendu.dsbridge.DWebView;

public class PdfActivity extends AppCompatActivity {

    private DWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        initView();
    }

    private void initView() {
        webView = findViewById(R.id.web_view);
        WebSettings webSetting = webView.getSettings();
        // The viewer page renders the document with script, so JavaScript must be on.
        webSetting.setJavaScriptEnabled(true);
        //文件权限
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(true);
        webSetting.setAllowUniversalAccessFromFileURLs(true);
        //加载pdf文件
        String file = "https://files.example/root/h39/h90/9063645052958/委托代发货服务协议.pdf";
        // The PDF address is appended as the file parameter as it is; the viewer reads it from the
        // query string.
        webView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file="+file);
    }
}
