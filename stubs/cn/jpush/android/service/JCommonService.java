// Stand-in for the JPush client SDK (not served by any registry): the service the app declares
// for the SDK's long connection. There is no push server connection here, so it is a plain,
// unbound Service.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
