/*
 * Receives WeChat Open SDK callbacks for payment. The SDK gets the launching intent through
 * handleIntent, in onCreate or onNewIntent, and calls back onResp with the result. onResp wraps
 * errCode in an android.os.Message with what set to 100, posts it on the default EventBus and
 * finishes the activity. onReq ignores incoming requests.
 */
package com.norvefen.b2bm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat returns pay results here. The result code goes to the waiting page as an EventBus
 * Message (what 100, arg1 = errCode) and this invisible screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery, because a running instance
        // receives a repeat launch here rather than in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only what and arg1 are set and obj stays null, so EventBus subscribers for Message
        // recognise the pay result by what being 100.
        Message message = Message.obtain();
        message.what = 100;
        message.arg1 = resp.errCode;
        EventBus.getDefault().post(message);
        finish();
    }
}
