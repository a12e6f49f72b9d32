package com.zenledor.halfMin.util;

import android.util.Log;

public class Loger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
