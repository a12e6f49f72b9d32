package com.zenledor.halfMin.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Helpers for WeChat share requests.
 */
public class Util {

    /**
     * JPEG bytes of bmp, quality lowered until they fit in maxKb (WeChat limits thumbnails).
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle, int maxKb) {
        if (bmp == null) return null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        while (output.size() > maxKb * 1024 && quality > 10) {
            output.reset();
            quality -= 10;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        if (needRecycle) bmp.recycle();
        return output.toByteArray();
    }

    /**
     * A transaction id unique to this request, e.g. "miniProgram1700000000000".
     */
    public static String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
