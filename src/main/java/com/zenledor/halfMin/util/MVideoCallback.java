package com.zenledor.halfMin.util;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * VideoAllCallBack that does nothing; callers override what they need.
 */
public class MVideoCallback implements VideoAllCallBack {
    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {
    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
    }
}
