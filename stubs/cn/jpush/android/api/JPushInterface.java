// Stand-in for the JPush client SDK (not served by any registry): the registration id of this
// install and the broadcast protocol by which a push reaches JPushMessageReceiver.
//
// Delivering a push on this machine: send a broadcast with action ACTION_RECEIVE_MESSAGE
// ("cn.jpush.android.intent.RECEIVE_MESSAGE", category = the app's package, as the manifest's
// receiver declares) and the String extra EXTRA_KIND ("cn.jpush.android.KIND") set to one of
//   KIND_REGISTRATION            -> onRegister(context, getRegistrationID(context))
//   KIND_MESSAGE                 -> onMessage: EXTRA_MESSAGE, EXTRA_EXTRA
//   KIND_NOTIFICATION_ARRIVED    -> onNotifyMessageArrived   } NotificationMessage from
//   KIND_NOTIFICATION_OPENED     -> onNotifyMessageOpened    } EXTRA_NOTIFICATION_TITLE,
//   KIND_NOTIFICATION_DISMISSED  -> onNotifyMessageDismiss   } EXTRA_ALERT, EXTRA_EXTRA (JSON)
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "cn.jpush.android.KIND";
    public static final String KIND_REGISTRATION = "registration";
    public static final String KIND_MESSAGE = "message";
    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";
    public static final String KIND_NOTIFICATION_DISMISSED = "notification_dismissed";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /** This install's registration id: made once, then kept in SharedPreferences "jpush". */
    public static String getRegistrationID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            sp.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
