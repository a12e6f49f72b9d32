// Stand-in for the GoodView library (not served by any registry): a "+1" text shown over a view
// in a PopupWindow, rising from fromY to toY dp above it while fading out, then dismissed.
package com.wx.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GoodView extends PopupWindow {
    private final TextView text;
    private int fromY = 0;
    private int toY = 60;

    public GoodView(Context context) {
        super(context);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        setContentView(text);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
        setClippingEnabled(false);
    }

    public void setTextInfo(String s, int color, int textSizeSp) {
        text.setText(s);
        text.setTextColor(color);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
    }

    public void setTranslateY(int fromDp, int toDp) {
        fromY = fromDp;
        toY = toDp;
    }

    public void show(View v) {
        float d = v.getResources().getDisplayMetrics().density;
        text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = text.getMeasuredWidth(), h = text.getMeasuredHeight() + (int) (toY * d);
        setWidth(w);
        setHeight(h);
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        showAtLocation(v, Gravity.NO_GRAVITY, loc[0] + (v.getWidth() - w) / 2,
                loc[1] + (v.getHeight() + text.getMeasuredHeight()) / 2 - h);
        AnimationSet a = new AnimationSet(true);
        a.addAnimation(new TranslateAnimation(0, 0, -fromY * d, -toY * d));
        a.addAnimation(new AlphaAnimation(1f, 0f));
        a.setDuration(800);
        a.setFillAfter(true);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation) {
                text.post(GoodView.this::dismiss);
            }
        });
        text.startAnimation(a);
    }
}
