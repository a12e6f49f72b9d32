// Stand-in for GSYVideoPlayer (not served by any registry): the player's callbacks that the app
// uses. Each gets the URL, then the title and the player view.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onAutoComplete(String url, Object... objects);

    void onTouchScreenSeekPosition(String url, Object... objects);

    void onTouchScreenSeekLight(String url, Object... objects);

    void onTouchScreenSeekVolume(String url, Object... objects);
}
