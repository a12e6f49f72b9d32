// Stand-in for the NBZxing scanner library (not served by any registry): which codes to look for.
package com.ailiwean.core.zxing;

public enum ScanTypeConfig {
    ONLY_QR_CODE
}
