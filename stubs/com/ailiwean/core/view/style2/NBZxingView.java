// Stand-in for the NBZxing scanner library (not served by any registry): the scanner view.
// The camera is a device: here it is a plain stand-in (black background; synchLifeStart,
// onCameraPause/Resume, unProscibeCamera and lightOperator do nothing), so live scanning never
// yields a code. The view shows the floor view the subclass provides (provideFloorView(),
// inflated into itself). parseFile(path) decodes the QR code in a picture file with
// com.google.zxing on a background thread and calls resultBackFile on the main thread with its
// text, or with null when the picture holds no code or cannot be read. (Under Robolectric,
// BitmapFactory gives real pixels only in @GraphicsMode(NATIVE).)
package com.ailiwean.core.view.style2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ailiwean.core.Result;
import com.ailiwean.core.view.ScanLightViewCallBack;
import com.ailiwean.core.view.ScanLocViewCallBack;
import com.ailiwean.core.zxing.ScanTypeConfig;
import com.google.android.cameraview.AspectRatio;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.FileInputStream;
import java.util.Collections;

public abstract class NBZxingView extends FrameLayout {

    public NBZxingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        LayoutInflater.from(context).inflate(provideFloorView(), this, true);
    }

    public abstract void resultBack(Result content);

    public abstract void resultBackFile(com.ailiwean.core.zxing.core.Result content);

    public abstract boolean isSupportAutoZoom();

    public abstract AspectRatio provideAspectRatio();

    public abstract ScanTypeConfig configScanType();

    public abstract int provideFloorView();

    public abstract ScanLightViewCallBack provideLightView();

    public abstract View provideParseRectView();

    public abstract ScanLocViewCallBack provideLocView();

    public void synchLifeStart(Activity activity) {}

    public void onCameraPause() {}

    public void onCameraResume() {}

    public void unProscibeCamera() {}

    public void lightOperator(boolean on) {}

    public void parseFile(final String path) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String text = decode(path);
            main.post(() -> resultBackFile(text == null ? null : new com.ailiwean.core.zxing.core.Result(text)));
        }).start();
    }

    private static String decode(String path) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(path)) {
                BitmapFactory.decodeStream(in, null, o);
            }
            o.inJustDecodeBounds = false;
            o.inSampleSize = 1;
            while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 2000) o.inSampleSize *= 2;
            Bitmap bmp;
            try (FileInputStream in = new FileInputStream(path)) {
                bmp = BitmapFactory.decodeStream(in, null, o);
            }
            int w = bmp.getWidth(), h = bmp.getHeight();
            int[] px = new int[w * h];
            bmp.getPixels(px, 0, w, 0, 0, w, h);
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
