// Stand-in for the OpenInstall SDK (not served by any registry): receives the wake-up data
// that OpenInstall.getWakeUp finds in the opening intent.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData appData);
}
