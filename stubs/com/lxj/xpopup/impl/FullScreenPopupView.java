// Stand-in for the XPopup library (not served by any registry): a full-screen popup. show()
// inflates getImplLayoutId() into itself (once), lays itself over the content of the activity
// its context belongs to and calls onCreate() (first show only); dismiss() takes it away and
// calls onDismiss().
package com.lxj.xpopup.impl;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class FullScreenPopupView extends FrameLayout {
    private boolean created;

    public FullScreenPopupView(Context context) {
        super(context);
        setClickable(true);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {}

    protected void onDismiss() {}

    public void show() {
        if (getParent() != null) return;
        Context c = getContext();
        while (!(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        if (!created) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        ViewGroup content = ((Activity) c).findViewById(android.R.id.content);
        content.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (!created) {
            created = true;
            onCreate();
        }
    }

    public void dismiss() {
        if (getParent() == null) return;
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
    }
}
