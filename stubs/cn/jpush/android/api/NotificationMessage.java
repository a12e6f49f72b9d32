// Stand-in for the JPush client SDK (not served by any registry): a notification, built by
// JPushMessageReceiver from the broadcast extras (see JPushInterface); notificationExtras is JSON.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{title=" + notificationTitle + ", content=" + notificationContent
                + ", extras=" + notificationExtras + "}";
    }
}
