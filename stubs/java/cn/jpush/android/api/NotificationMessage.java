/*
 * Stand-in for the JPush Android SDK (not served by any registry here): a plain stand-in for the
 * push service. Nothing reaches a push server; alias and tag operations are answered to the app's
 * own JPushMessageReceiver by a local broadcast, as the SDK answers them.
 */
package cn.jpush.android.api;

/** A notification as the SDK hands it to the receiver: its extras are the JSON the server sent. */
public class NotificationMessage {
    public String notificationExtras;

    public NotificationMessage(String notificationExtras) {
        this.notificationExtras = notificationExtras;
    }

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras=" + notificationExtras + "}";
    }
}
