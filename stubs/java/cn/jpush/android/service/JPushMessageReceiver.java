// Stand-in for the JPush Android client (not served by any registry reachable here): the receiver
// base class. It dispatches the broadcasts it gets, by action, to the callbacks below, building the
// message objects from the intent extras. The action and extra names are this stand-in's own.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_ARRIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_ALIAS_RESULT = "cn.jpush.android.intent.ALIAS_RESULT";
    public static final String ACTION_TAG_RESULT = "cn.jpush.android.intent.TAG_RESULT";

    /** Custom message body (String). */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    /** Notification extras as JSON text (String). */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    /** Sequence number of an alias/tag operation (int). */
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    /** Alias of an alias operation (String). */
    public static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    /** Tags of a tag operation (ArrayList of String). */
    public static final String EXTRA_TAGS = "cn.jpush.android.TAGS";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_MESSAGE.equals(action)) {
            CustomMessage message = new CustomMessage();
            message.message = intent.getStringExtra(EXTRA_MESSAGE);
            onMessage(context, message);
        } else if (ACTION_NOTIFICATION_ARRIVED.equals(action)) {
            onNotifyMessageArrived(context, notification(intent));
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotifyMessageOpened(context, notification(intent));
        } else if (ACTION_ALIAS_RESULT.equals(action)) {
            onAliasOperatorResult(context, new JPushMessage(intent.getIntExtra(EXTRA_SEQUENCE, 0),
                    intent.getStringExtra(EXTRA_ALIAS), null));
        } else if (ACTION_TAG_RESULT.equals(action)) {
            ArrayList<String> tags = intent.getStringArrayListExtra(EXTRA_TAGS);
            onTagOperatorResult(context, new JPushMessage(intent.getIntExtra(EXTRA_SEQUENCE, 0), null,
                    tags == null ? null : new HashSet<>(tags)));
        }
    }

    private static NotificationMessage notification(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = intent.getStringExtra(EXTRA_EXTRA);
        return message;
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
