// Stand-in for the JPush client SDK (not served by any registry): a custom (in-app) message,
// built by JPushMessageReceiver from the broadcast extras (see JPushInterface).
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message=" + message + ", extra=" + extra + "}";
    }
}
