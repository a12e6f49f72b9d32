/*
 * Plays one video URL in a full-screen activity built around the Mp4V player. onCreate pushes the
 * back button and player below the status bar and above the navigation bar, gives the player the
 * back button, loads the URL and starts playback at once. When an orientation change reaches
 * onConfigurationChanged, the margins, immersive flags and the player's full-screen mode switch
 * together. Pause, resume and destroy are forwarded to GSYVideoManager, and toStoryPlay records
 * the URL and opens the activity.
 */
package com.zenledor.halfMin.module.ourstory

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.module.main.Mp4V
import com.zenledor.halfMin.util.UiUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import android.content.Intent
import com.zenledor.halfMin.base.tac

class StoryPlayAC : BaseMvpActivity<BasePresenter<*>>(){
    @BindView(R.id.mp4V)
    lateinit var mp4V : Mp4V

    @BindView(R.id.backBtn)
    lateinit var backBtn : ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.storyplay_ac)
        ButterKnife.bind(this)

        var lp= backBtn.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = UiUtil.getStatusBarHeight(this)

        var lpmp4v= mp4V.layoutParams as ConstraintLayout.LayoutParams
        lpmp4v.topMargin = UiUtil.getStatusBarHeight(this)
        lpmp4v.bottomMargin =BaseMvpActivity.getVirtualBarHeight(this)

        mp4V.acBackBtn=   backBtn
        mp4V.canSeekScale= 1F
        // The URL comes in the intent toStoryPlay starts this activity with, which a recreated
        // activity gets again; splayUrl is the fallback.
        mp4V.setUpLazy(intent.getStringExtra("url") ?: splayUrl,true,null,null,"")
        // Playback begins without a tap once setup is done.
        mp4V.startPlayLogic()
    }
    @OnClick(R.id.backBtn)
    fun backDo(){
        finish()
    }

    fun hideBottomNav( hide :Boolean )
    {
        // The flags go on the window of whichever activity ActivityUtils reports on top, which
        // need not be this one.
        val activity = ActivityUtils.getTopActivity()
        val    decor = activity.window.decorView
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        if(hide ){
            // Immersive sticky mode hides the status and navigation bars; a swipe from the edge
            // shows them briefly before they hide again.
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }   else{
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }   }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val lpmp4v= mp4V.layoutParams as ConstraintLayout.LayoutParams
        val lpbtn= backBtn.layoutParams as ConstraintLayout.LayoutParams
        var cons = ConstraintSet()
        // Orientation is read from resources.configuration rather than newConfig; portrait
        // restores the onCreate margins plus a 15dp right margin on the back button.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
            lpbtn.topMargin = UiUtil.getStatusBarHeight(this)
            lpbtn.rightMargin = ConvertUtils.dp2px(15f)
            lpmp4v.topMargin =UiUtil.getStatusBarHeight(this)
            lpmp4v.bottomMargin =BaseMvpActivity.getVirtualBarHeight(this)
            hideBottomNav(false)
            mp4V.fullDo(false)
        } else{
            // Landscape swaps the bar-based insets for fixed 10dp margins while the bars are
            // hidden below; at density 2 that is 20px each.
            lpbtn.topMargin =  ConvertUtils.dp2px( 10f)
            lpbtn.rightMargin= ConvertUtils.dp2px(20f)
            lpmp4v.topMargin= ConvertUtils.dp2px(10f)
            lpmp4v.bottomMargin= ConvertUtils.dp2px(10f )
            hideBottomNav(true)
            mp4V.fullDo(true)
        }
    }
    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }
    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Releases every player held by GSYVideoManager, not only this activity's.
        GSYVideoManager.releaseAllVideos()
    }
}

 /**
  * Holds the last URL passed to toStoryPlay. StoryPlayAC reads it in onCreate when its intent
  * has no "url" extra.
  */
 var  splayUrl =""
 /**
  * Saves the URL in splayUrl and also sends it as the "url" extra, starting the activity through
  * tac().
  */
 fun toStoryPlay(  url:String){
    splayUrl = url
    tac().startActivity(   Intent (tac() , StoryPlayAC::class.java).putExtra("url", url)  )
}
