/*
 * A video player view built on NormalGSYVideoPlayer that keeps its controls invisible until a tap,
 * shows times in whole seconds, and lets touch seeking go no further than the furthest progress
 * reached so far. Each progress update raises canSeekScale to the highest fraction seen and
 * reapplies the tap-driven visibility through uiTapDo. touchSurfaceUp clamps the seek target to
 * that fraction, and showProgressDialog shows the clamped time. changeUiToClear flips isTaped on
 * each library "clear" request. Outside code must assign acBackBtn before any progress update or
 * tap, because uiTapDo dereferences it; pac is optional.
 */
package com.zenledor.halfMin.module.main;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.zenledor.halfMin.R;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

public class  Mp4V extends NormalGSYVideoPlayer{

    /**
     * Highest playback fraction reached so far, from 0 to 1; it only grows, so seeking back stays
     * allowed while seeking ahead stops here.
     */
    public   Float canSeekScale=0f;

    /**
     * Notified through seeDone when playback completes; may stay null.
     */
    public PlayAC pac;

    public Mp4V(Context context, AttributeSet attrs) {
        super(context,attrs);
        // Runs after the superclass constructor has inflated getLayoutId, so the widgets it
        // touches already exist.
        initView();
    }

    /**
     * Back button owned by the hosting screen; its alpha follows the controls in uiTapDo.
     */
    public ImageView acBackBtn;




    @Override
    public int getLayoutId() {
        return R.layout.mp4_v;
    }

    @Override
    protected int getBrightnessLayoutId() {
        return R.layout.mp4_bright_dg;
    }

    @Override
    protected int getVolumeLayoutId() {
        // Volume reuses the brightness dialog layout, which is why showVolumeDialog looks up the
        // same lightV bar and swaps its icon.
        return R.layout.mp4_bright_dg;
    }

    @Override
    protected int getProgressDialogLayoutId() {
        return R.layout.mp4_seek_dg;
    }




    private void initView(){
        updateStartImage();
        mBottomProgressBar.setAlpha(0);
        mThumbImageViewLayout.setAlpha(0);
        // 3,000,000 ms is 50 minutes, so the library's auto-hide timer almost never fires, and
        // visibility is left to the tap toggle.
        setDismissControlTime(3000000);
        // The progress bar cannot be dragged; seeking happens only through horizontal swipes on
        // the surface, which touchSurfaceUp clamps.
        mProgressBar.setClickable(false);
        mProgressBar.setEnabled(false);
        mProgressBar.setFocusable(false);
        Log.d("cccc ",""+getGSYVideoManager().isCacheFile());
        controlBgV=findViewById(R.id.controlBgV);
        topV=findViewById(R.id.layout_top);
        lowV=findViewById(R.id.layout_bottom);
        // Controls start at alpha 0 rather than GONE, so they keep their layout space and can
        // reappear just by changing alpha.
        topV.setAlpha(0);
        lowV.setAlpha(0);
        mStartButton.setAlpha(0);
        controlBgV.setAlpha(0);
        setShrinkImageRes(R.mipmap.small);
        setEnlargeImageRes(R.mipmap.big);

        setShowFullAnimation(false);
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button rotates the top activity instead of using the library's fullscreen
                // window; what changes for the new layout is left to fullDo.
                if(getResources().getConfiguration().orientation ==Configuration.ORIENTATION_PORTRAIT){

                    ActivityUtils.getTopActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }else{

                    ActivityUtils.getTopActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });

    }




    @Override
    protected void resetProgressAndTime() {
        super.resetProgressAndTime();
        // Times use the seconds-with-double-quote format, so a reset shows 0" instead of the
        // library's clock format.
        mCurrentTimeTextView.setText("0\"");
        mTotalTimeTextView.setText("0\"");
    }

    @Override
    protected void setProgressAndTime(int progress,
                                      int secProgress,
                                      int currentTime,
                                      int totalTime,
                                      boolean forceChange) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);

        // Reapplies the tap state on every update, which overrides any visibility the superclass
        // set.
        uiTapDo();

        // Both times arrive in milliseconds and are floored, e.g. a totalTime of 95400 ms shows
        // 95".
        int totalTimeseconds=totalTime/1000;
        int curTimeserconds=currentTime/1000;
        mCurrentTimeTextView.setText("0\"");
        mTotalTimeTextView.setText(totalTimeseconds+"\"");

        // At position 0 the text keeps the 0" set just above.
        if(currentTime>0)mCurrentTimeTextView.setText(curTimeserconds+"\"");

        // progress is a 0 to 100 percentage, e.g. 37 gives 0.37, and max keeps the fraction from
        // ever falling back.
        float sc= progress/100f;
        canSeekScale= Math.max(sc, canSeekScale);
    }

    @Override
    protected void touchSurfaceUp() {
        mTouchingProgressBar = false;
        dismissProgressDialog();
        dismissVolumeDialog();
        dismissBrightnessDialog();
        // Only a finished horizontal swipe during play or pause leads to a seek; brightness and
        // volume swipes only report to the callback.
        if (mChangePosition && getGSYVideoManager() != null && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            int time = getDuration();
            // A duration of 0 becomes 1 to avoid dividing by zero; progress then becomes 0 or
            // larger.
            int totalTimeDuration = time == 0 ? 1 : time;
            int progress = mSeekTimePosition * 100 / totalTimeDuration;

            // seeking is limited to the part already played
            float sc= progress/100f;
            // Example: with a duration of 60000 and canSeekScale 0.5, a target of 45000 gives 75
            // percent, which is too far, so the seek drops to 30000 and the bar to 50.
            if(sc>canSeekScale){
                progress= (int) (canSeekScale*100);
                mSeekTimePosition=(int)(canSeekScale*time);
            }

            try {
                // Failures while seeking are printed and swallowed, so the bar and callback below
                // still update.
                getGSYVideoManager().seekTo(mSeekTimePosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mProgressBar != null) {
                mProgressBar.setProgress(progress);
            }

            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                Debuger.printfLog("onTouchScreenSeekPosition");
                mVideoAllCallBack.onTouchScreenSeekPosition(mOriginUrl, mTitle, this);
            }
        } else if (mBrightness) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                Debuger.printfLog("onTouchScreenSeekLight");
                mVideoAllCallBack.onTouchScreenSeekLight(mOriginUrl, mTitle, this);
            }
        } else if (mChangeVolume) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                Debuger.printfLog("onTouchScreenSeekVolume");
                mVideoAllCallBack.onTouchScreenSeekVolume(mOriginUrl, mTitle, this);
            }
        }
    }

    boolean isTaped=false;
    /**
     * Shows every control at alpha 1 when isTaped is true and hides them all otherwise; it is
     * called on each tap and on each progress update.
     */
    public void uiTapDo(){
        if(isTaped){
            topV.setAlpha(1);
            lowV.setAlpha(1);
            mStartButton.setAlpha(1);
            controlBgV.setAlpha(1);
            acBackBtn.setAlpha(1f);
        }else{
            topV.setAlpha(0);
            lowV.setAlpha(0);
            mStartButton.setAlpha(0);
            controlBgV.setAlpha(0);
            acBackBtn.setAlpha(0f);
        }
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        acBackBtn.setVisibility(VISIBLE);
        // pac is optional, so completion signals it only when set.
        if(pac!=null)pac.seeDone();
    }

    @Override
    protected void changeUiToClear() {
        Log.d("mppp ","清空ui");
        // The library's clear request stands in for a tap here: each call flips isTaped, so taps
        // alternately show and hide the controls.
        isTaped=!isTaped;
        uiTapDo();
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        Log.d("mppp ","自动ui");
        // The back button is hidden only while the start button is fully shown (alpha exactly 1),
        // which is the tapped state set by uiTapDo.
        if(mStartButton.getAlpha()==1)acBackBtn.setVisibility(INVISIBLE);
    }

    TextView controlBgV;
    private LinearLayout lowV;
    public LinearLayout topV;


    /**
     * 亮度dialog
     */
    @Override
    protected void showBrightnessDialog(float percent) {
        super.showBrightnessDialog(percent);
        ProgressBar bar=((ProgressBar) mBrightnessDialog.findViewById(R.id.lightV));
        // percent is a fraction, e.g. 0.42 gives 42 on the bar, with the change animated.
        int lv= (int) (percent*100);
        bar.setProgress(lv,true);
    }

    /**
     * 音量dialog
     *
     * @param deltaY     改变的音量
     * @param volumePercent 原本的音量百分比，0到100
     */
    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {
        super.showVolumeDialog(deltaY, volumePercent);
        ((ImageView) mVolumeDialog.findViewById(R.id.app_video_brightness_icon)).setImageResource(R.mipmap.audio);
        ((ProgressBar) mVolumeDialog.findViewById(R.id.lightV)).setProgress(volumePercent,false);
    }

    /**
     * 滑动改变播放进度dialog
     *
     * @param deltaX               滑动的距离
     * @param seekTime             要seek到的时间点
     * @param seekTimePosition     要seek到的时间点的毫秒数
     * @param totalTime            视频总时间
     * @param totalTimeDuration    视频总时间的毫秒数
     */
    @Override
    protected void showProgressDialog(float deltaX,
                                       String seekTime,
                                       int seekTimePosition,
                                       String totalTime,
                                       int totalTimeDuration) {
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);

        mStartButton.setVisibility(INVISIBLE);
        if(deltaX>0) {
            //前进
            if(mDialogIcon!=null)mDialogIcon.setBackgroundResource(R.mipmap.mp4_go);
        } else {
            //后退
            if(mDialogIcon!=null)mDialogIcon.setBackgroundResource(R.mipmap.mp4_back);
        }
        int totalTimeDuration_ = getDuration();
        totalTimeDuration_ = totalTimeDuration_ == 0 ? 1 : totalTimeDuration_;
        // This uses the field mSeekTimePosition to judge the limit, while the text below shows the
        // seekTimePosition parameter.
        int progress = mSeekTimePosition * 100 / totalTimeDuration_;

        float sc= progress / 100f;

        // Below the limit the requested time is shown, with negative positions shown as 0"; at or
        // past the limit, the time at canSeekScale is shown instead.
        if(sc<canSeekScale) {
            if (seekTimePosition <0) {
                mDialogSeekTime.setText("0\""+"/");
            }else  {
                mDialogSeekTime.setText(seekTimePosition/1000+"\""+"/");
            }
        }else {

            // Example: with totalTimeDuration at 60000 and canSeekScale at 0.5, this shows 30".
            int seekToTime=(int) (((float)totalTimeDuration) *canSeekScale/1000f);
            mDialogSeekTime.setText(seekToTime+"\""+"/");
        }

        int totalTimeDurationSeconds=totalTimeDuration/1000;
        mDialogTotalTime.setText(totalTimeDurationSeconds+"\"");
    }

    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            // Fixes the button width at 40dp each time the icon is refreshed.
            imageView.getLayoutParams().width=  ConvertUtils.dp2px(40);
            // Only the playing state shows pause; errors and every other state show the play icon.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.pause);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.play);
            } else {
                imageView.setImageResource(R.mipmap.play);
            }
        }
    }


    /**
     * Switches the fullscreen icon and the margins of the top bar, bottom bar and title between
     * wide (isFull) and normal sizes; the margins are changed in place on the existing layout
     * params.
     */
    public void fullDo(Boolean isFull){
        RelativeLayout.LayoutParams topL=((RelativeLayout.LayoutParams)topV.getLayoutParams());
        RelativeLayout.LayoutParams lowL=((RelativeLayout.LayoutParams)lowV.getLayoutParams());
        LinearLayout.LayoutParams tv=(LinearLayout.LayoutParams) mTitleTextView.getLayoutParams();
        if(isFull){
            mFullscreenButton.setImageResource(R.mipmap.small);
            topL.leftMargin= ConvertUtils.dp2px(20);
            topL.rightMargin= ConvertUtils.dp2px(20);
            lowL.leftMargin= ConvertUtils.dp2px(10);
            lowL.rightMargin= ConvertUtils.dp2px(10);
            tv.leftMargin= ConvertUtils.dp2px(40);
            mTitleTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        }else{
            mFullscreenButton.setImageResource(R.mipmap.big);
            topL.leftMargin= ConvertUtils.dp2px(15);
            topL.rightMargin= ConvertUtils.dp2px(15);
            lowL.leftMargin= ConvertUtils.dp2px(5);
            lowL.rightMargin= ConvertUtils.dp2px(5);
            tv.leftMargin= ConvertUtils.dp2px(0);
            mTitleTextView.setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
        }
    }



}
