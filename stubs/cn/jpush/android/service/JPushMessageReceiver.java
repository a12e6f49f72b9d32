// Stand-in for the JPush client SDK (not served by any registry): the receiver that hands each
// push broadcast to its callbacks. The broadcast protocol (action, kinds, extras) is described
// at the top of cn.jpush.android.api.JPushInterface.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(JPushInterface.EXTRA_KIND);
        if (JPushInterface.KIND_REGISTRATION.equals(kind)) {
            // The id passed here is the one kept locally in SharedPreferences by this stub, not
            // one handed out by the JPush server after registration as in the real SDK.
            onRegister(context, JPushInterface.getRegistrationID(context));
        } else if (JPushInterface.KIND_MESSAGE.equals(kind)) {
            CustomMessage m = new CustomMessage();
            m.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            m.extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            onMessage(context, m);
        } else if (kind != null && kind.startsWith("notification_")) {
            NotificationMessage n = new NotificationMessage();
            n.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            n.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
            n.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            if (JPushInterface.KIND_NOTIFICATION_ARRIVED.equals(kind)) onNotifyMessageArrived(context, n);
            else if (JPushInterface.KIND_NOTIFICATION_OPENED.equals(kind)) onNotifyMessageOpened(context, n);
            else if (JPushInterface.KIND_NOTIFICATION_DISMISSED.equals(kind)) onNotifyMessageDismiss(context, n);
        }
    }

    public void onRegister(Context context, String registrationId) {}

    public void onMessage(Context context, CustomMessage message) {}

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {}

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {}

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {}
}
