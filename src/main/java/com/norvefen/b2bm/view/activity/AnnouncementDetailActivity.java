package com.norvefen.b2bm.view.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.DSBridge.JsApi;
import com.norvefen.b2bm.view.base.NewBaseActivity;

import wendu.dsbridge.DWebView;

/**
 * 公告详情
 */
public class AnnouncementDetailActivity extends NewBaseActivity {
    /**
     * Despite its name, this field is bound to R.id.tv_type.
     */
    @BindView(R.id.tv_type)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.web_view)
    DWebView webView;
    private String mInformationPk;
    private int mPos;
    private String token;

    @Override
    public boolean translucentStatus() {
        return true;
    }

    @Override
    public void initView() {
        getToolbar().setBackgroundColor(Color.WHITE);
        // The extra keys must match the sender's spelling exactly, including "POSTION".
        mInformationPk = getIntent().getStringExtra("INFORMATIONPK");
        // -1 means no position was passed; Back then behaves as usual.
        mPos = getIntent().getIntExtra("POSTION", -1);
        initWebview();
    }

    private void initWebview() {
        DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.addJavascriptObject(new JsApi(this), null);
        // Without a login model, token stays null, and String.format writes it into the query as
        // the text "null".
        if (ObjectUtils.isNotEmpty(B2BApplication.getInstance().loginModel)) {
            token = B2BApplication.getInstance().loginModel.getToken();
        }
        String url = String.format("https://shop.example/cloud/H5/notice/noticeDetail.jsp?token=%s&pk2=%s", token, mInformationPk);
        webView.loadUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announcement_detail;
    }

    @Override
    protected String getTitleText() {
        return "公告详情";
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public void onBackPressed() {
        // When a position was passed, Back finishes with RESULT_OK and sends the same position
        // back under "POSTION".
        if (mPos == -1) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent();
            intent.putExtra("POSTION", mPos);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void registerViewObservable() {

    }

}
