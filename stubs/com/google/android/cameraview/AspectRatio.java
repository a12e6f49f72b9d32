// Stand-in for cameraview's AspectRatio, as bundled with the NBZxing scanner library (not served
// by any registry): the preview ratio a scanner view asks for (x:y).
package com.google.android.cameraview;

public class AspectRatio {
    private final int x, y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio of(int x, int y) {
        return new AspectRatio(x, y);
    }

    @Override
    public String toString() {
        return x + ":" + y;
    }
}
