/*
 * Wraps what, arg1 and obj into an android.os.Message and posts it on the default EventBus, so
 * subscribers receive Message events. The shorter overloads fill arg1 with 0 and obj with null.
 */
package com.norvefen.b2bm.utils;

import android.os.Message;

import org.greenrobot.eventbus.EventBus;

/**
 *    Desc : 事件消息工具
 */
public class EventUtil {

    public static void postMessage(int what, int arg1, Object obj) {
        Message message = new Message();
        message.what = what;
        message.arg1 = arg1;
        message.obj = obj;
        EventBus.getDefault().post(message);
    }

    public static void postMessage(int what, Object obj) {
        postMessage(what, 0, obj);
    }

    public static void postMessage(int what, int arg1) {
        postMessage(what, arg1, null);
    }

    public static void postMessage(int what) {
        postMessage(what, 0, null);
    }
}
