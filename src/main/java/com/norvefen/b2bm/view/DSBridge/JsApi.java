/*
 * Bridges calls from web page script into native screens. Each method takes the message as JSON
 * text and reads its fields. If the needed fields are present and non-empty, it either opens the
 * product detail screen or hands a download link to the browser. Parse errors and missing keys are
 * caught and only printed, so a bad message from the page does nothing.
 */
package com.norvefen.b2bm.view.DSBridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.view.activity.GoodsDetailActivity;

import org.json.JSONObject;

public class JsApi {

    /**
     * Used both to build intents and to start them, so it must be able to start activities.
     */
    private Context mContext;

    public JsApi(Context context) {
        mContext = context;
    }

    /**
     * 跳转到商品详情页
     */
    @JavascriptInterface
    public void pushProductDetail(Object msg){
        try {
            // A null message throws here and is caught below, like malformed JSON.
            JSONObject jsonObject = new JSONObject(msg.toString());
            if(ObjectUtils.isNotEmpty(jsonObject)){
                // getString throws if "code" is absent, so a message without it ends in the catch
                // block.
                String code = jsonObject.getString("code");
                if(!StringUtils.isEmpty(code)){
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    // For example {"code":"A1"} opens the detail screen with extra CODE = "A1".
                    intent.putExtra("CODE", code);
                    mContext.startActivity(intent);
                }
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 下载公告文件
     */
    @JavascriptInterface
    public void downloadNoticeFile(Object msg){
        try {
            JSONObject jsonObject = new JSONObject(msg.toString());
            if(ObjectUtils.isNotEmpty(jsonObject)){
                String pk = jsonObject.getString("pk");
                String name = jsonObject.getString("name");

                // Both fields are required. Each is percent-encoded, so a name holding spaces or
                // '&' cannot split the query string.
                if(!StringUtils.isEmpty(pk) && !StringUtils.isEmpty(name)){
                    String url = "http://files.example/api/yuwellws/yuwellprogram/cloud/account/downNoticeMedias?pk=" + Uri.encode(pk) + "&name=" + Uri.encode(name);
                    CommonUtil.openBrowser(mContext, url);
                }
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
