// Stand-in for the JPush Android client (not served by any registry reachable here): a shown
// notification as handed to JPushMessageReceiver.onNotifyMessageArrived/onNotifyMessageOpened.
package cn.jpush.android.api;

public class NotificationMessage {
    /** The extras sent with the notification, as JSON text. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "'}";
    }
}
