/*
 * Handles JPush callbacks: custom messages and arriving notifications are only logged, and tapping
 * a notification opens a screen chosen from its extras. On open, the extras JSON is parsed with
 * Gson into JpushMessageModel. A NOTICE type opens HomeNoticeActivity, while other types, short or
 * empty extras, or a failure open HomeMessage2Activity. Failures while picking or starting the
 * screen are caught and logged.
 */
package com.norvefen.b2bm.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.norvefen.b2bm.data.model.JpushMessageModel;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.view.activity.HomeMessage2Activity;
import com.norvefen.b2bm.view.activity.HomeNoticeActivity;

/**
 * The JPush SDK invokes these callbacks; only onNotifyMessageOpened does more than log or delegate
 * to the superclass.
 */
public class PushReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Log.d(TAG, "onMessage: " + customMessage.message);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.d(TAG, "onNotifyMessageArrived: " + notificationMessage.toString());
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.d(TAG, "onNotifyMessageOpened: " + message.toString());
        try {
            Intent bootIntent;
            String extras = message.notificationExtras;
            // Extras of two characters or fewer, such as "{}", skip parsing and go straight to the
            // message screen, as do null or empty extras.
            if (!StringUtils.isEmpty(extras) && extras.length() > 2) {
                Gson gson = new Gson();
                // Malformed JSON makes Gson throw, and a null data or type makes the chained calls
                // below throw. Either way the catch opens the message screen.
                JpushMessageModel messageModel = gson.fromJson(extras, JpushMessageModel.class);
                //跳转
                if (messageModel.getData().getType().equals(GlobalConstant.MESSAGE_NOTICE)) {
                    bootIntent = new Intent(context, HomeNoticeActivity.class);
                } else {
                    bootIntent = new Intent(context, HomeMessage2Activity.class);
                }
            } else {
                bootIntent = new Intent(context, HomeMessage2Activity.class);
            }
            // NEW_TASK is needed to start an activity from a receiver context, and CLEAR_TOP
            // closes any screens above an existing instance of the target.
            bootIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(bootIntent);
        } catch (Throwable throwable) {
            Log.e(TAG, "onNotifyMessageOpened: could not open target screen", throwable);
            // Starting the activity can fail again here, so this launch has its own catch that
            // only logs, which keeps the callback from throwing.
            try {
                Intent fallbackIntent = new Intent(context, HomeMessage2Activity.class);
                fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(fallbackIntent);
            } catch (Throwable fallbackError) {
                Log.e(TAG, "onNotifyMessageOpened: could not open default screen", fallbackError);
            }
        }
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }
}
