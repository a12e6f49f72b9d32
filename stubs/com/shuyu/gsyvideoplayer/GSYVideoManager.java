// Stand-in for GSYVideoPlayer (not served by any registry): the one player that plays at a
// time (a NormalGSYVideoPlayer view and its android.media.MediaPlayer). The static calls pause,
// resume and release whatever it is playing.
package com.shuyu.gsyvideoplayer;

import android.media.MediaPlayer;

import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private NormalGSYVideoPlayer listener;
    private MediaPlayer mediaPlayer;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Makes this view and MediaPlayer the current ones, releasing the MediaPlayer before. */
    public void setCurrent(NormalGSYVideoPlayer listener, MediaPlayer mediaPlayer) {
        if (this.mediaPlayer != null && this.mediaPlayer != mediaPlayer) this.mediaPlayer.release();
        this.listener = listener;
        this.mediaPlayer = mediaPlayer;
    }

    public NormalGSYVideoPlayer listener() {
        return listener;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** Plays straight from the URL; nothing is cached. */
    public boolean isCacheFile() {
        return false;
    }

    public void seekTo(long time) {
        if (mediaPlayer != null) mediaPlayer.seekTo((int) time);
    }

    public static void onPause() {
        if (INSTANCE.listener != null) INSTANCE.listener.onVideoPause();
    }

    public static void onResume() {
        if (INSTANCE.listener != null) INSTANCE.listener.onVideoResume();
    }

    public static void releaseAllVideos() {
        if (INSTANCE.listener != null) INSTANCE.listener.release();
    }
}
