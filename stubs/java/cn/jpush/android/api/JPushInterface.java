// Stand-in for the JPush Android client (not served by any registry reachable here). Push delivery
// is a host service, so nothing goes over the network: alias and tags are kept in SharedPreferences
// and every operation answers with a broadcast (JPushMessageReceiver.ACTION_ALIAS_RESULT /
// ACTION_TAG_RESULT) to the app's own receiver, as the real client reports results.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";

    private static boolean debugMode;
    private static boolean initialized;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Push delivery starts here in the real client; here it only marks the client ready. */
    public static void init(Context context) {
        initialized = true;
    }

    /** Stand-in inspection: whether init was called. */
    public static boolean isInitialized() {
        return initialized;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        sendAliasResult(context, sequence, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove(KEY_ALIAS).apply();
        sendAliasResult(context, sequence, null);
    }

    public static void getAlias(Context context, int sequence) {
        sendAliasResult(context, sequence, prefs(context).getString(KEY_ALIAS, null));
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet(KEY_TAGS, new HashSet<>(tags)).apply();
        sendTagResult(context, sequence, tags);
    }

    public static void getAllTags(Context context, int sequence) {
        sendTagResult(context, sequence, prefs(context).getStringSet(KEY_TAGS, new HashSet<String>()));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void sendAliasResult(Context context, int sequence, String alias) {
        Intent intent = new Intent(JPushMessageReceiver.ACTION_ALIAS_RESULT);
        intent.putExtra(JPushMessageReceiver.EXTRA_SEQUENCE, sequence);
        intent.putExtra(JPushMessageReceiver.EXTRA_ALIAS, alias);
        send(context, intent);
    }

    private static void sendTagResult(Context context, int sequence, Set<String> tags) {
        Intent intent = new Intent(JPushMessageReceiver.ACTION_TAG_RESULT);
        intent.putExtra(JPushMessageReceiver.EXTRA_SEQUENCE, sequence);
        intent.putStringArrayListExtra(JPushMessageReceiver.EXTRA_TAGS, new ArrayList<>(tags));
        send(context, intent);
    }

    private static void send(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
