// Stand-in for the OpenInstall SDK (not served by any registry): wake-up data of the link that
// opened the app. The data travels in the opening intent's data Uri, as its query parameter
// "data" (e.g. scheme://wakeup?data=%7B%22wakeType%22%3A1%2C%22id%22%3A%225%22%7D); an intent
// without it wakes nothing.
package com.fm.openinstall;

import android.content.Intent;
import android.net.Uri;

import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        Uri uri = intent == null ? null : intent.getData();
        String data = uri == null || uri.isOpaque() ? null : uri.getQueryParameter("data");
        if (data != null && !data.isEmpty()) adapter.onWakeUp(new AppData(data));
    }
}
