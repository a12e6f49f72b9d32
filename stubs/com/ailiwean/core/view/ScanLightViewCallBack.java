// Stand-in for the NBZxing scanner library (not served by any registry): the torch button a
// scanner view may provide (the app provides none).
package com.ailiwean.core.view;

public interface ScanLightViewCallBack {
}
