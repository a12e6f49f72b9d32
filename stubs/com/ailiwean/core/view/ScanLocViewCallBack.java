// Stand-in for the NBZxing scanner library (not served by any registry): the marker that shows
// where a live-scanned code was found, then runs the result callback.
package com.ailiwean.core.view;

import com.ailiwean.core.Result;

public interface ScanLocViewCallBack {
    void cameraStartLaterInit();

    void toLocation(Result result, Runnable run);
}
