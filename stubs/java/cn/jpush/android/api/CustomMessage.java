// Stand-in for the JPush Android client (not served by any registry reachable here): a custom
// (in-app, not shown) push message as handed to JPushMessageReceiver.onMessage.
package cn.jpush.android.api;

public class CustomMessage {
    /** The message body. */
    public String message;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "'}";
    }
}
