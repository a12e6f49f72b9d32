/*
 * Plays an ad video full screen and decides what pressing back does. toPlay stores the ad in the
 * global playHa and starts PlayAC, whose onCreate copies it into mPha, links the Mp4V player view
 * to this activity and starts playback. If none of backDo's finish conditions holds, the first
 * back press pauses playback and fades in the v1 overlay, whose buttons either resume or quit.
 * Lifecycle callbacks pause, resume and release the shared GSYVideoManager player, and rotation
 * rebuilds margins and button placement.
 */
package com.zenledor.halfMin.module.main

import androidx.lifecycle.Lifecycle
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.zenledor.halfMin.base.afterUIDo
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.UserDo
import com.zenledor.halfMin.base.animGrow
import com.zenledor.halfMin.base.animHide
import com.zenledor.halfMin.bean.MainBean
import com.zenledor.halfMin.util.MVideoCallback
import com.zenledor.halfMin.util.UiUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager

class PlayAC : BaseMvpActivity<BasePresenter<*>>() {

  @BindView(R.id.v1) lateinit var v1: ConstraintLayout
  @BindView(R.id.mp4V) lateinit var mp4V: Mp4V
  @BindView(R.id.backBtn) lateinit var backBtn: ImageView
  @BindView(R.id.quitBtn) lateinit var quitBtn: ImageView
  @BindView(R.id.jixuBtn) lateinit var jixuBtn: ImageView
  @BindView(R.id.btnsV) lateinit var btnsV: LinearLayout

  var mPha = MainBean.AdvertHaq()
  /**
   * Starts true only when isIsGotCoupon is false, and backDo clears it on the first overlay, so
   * the overlay path runs at most once.
   */
  var isFirstSee = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.play_ac)
    ButterKnife.bind(this)
    playac = this@PlayAC

    // Reading playHa here is the only hand-off from toPlay, so toPlay must set it before the
    // activity starts.
    mPha = playHa
    isFirstSee = !mPha.isIsGotCoupon

    // With isDev set, seeDone fires after 5000 ms, without waiting for the video to end.
    if (isDev) afterUIDo(5000) { seeDone() }
    (backBtn.layoutParams as ConstraintLayout.LayoutParams).topMargin = UiUtil.getStatusBarHeight(this)
    (mp4V.layoutParams as ConstraintLayout.LayoutParams).topMargin = UiUtil.getStatusBarHeight(this)
    (mp4V.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = getVirtualBarHeight(this)
    // Mp4V gets this activity and the back button, which starts fully transparent.
    mp4V.pac = this@PlayAC
    mp4V.acBackBtn = backBtn
    backBtn.alpha = 0f

    // If any of these conditions holds, canSeekScale is set to 1f; otherwise Mp4V keeps its own
    // value.
    if (mPha.isIsGotCoupon
        || mPha.status != 101
        || mPha.coupon.type == 301
    ) {
      mp4V.canSeekScale = 1f
    }
    mp4V.setUpLazy(mPha.contentVideoUrl, true, null, null, mPha.name)
    mp4V.setVideoAllCallBack(object : MVideoCallback() {
      override fun onAutoComplete(url: String, vararg objects: Any?) {
        super.onAutoComplete(url, *objects)
        // Mp4V.changeUiToCompleteShow -> seeDone already opens FreeideaAC.
      }
    })
    mp4V.startPlayLogic()

    backSet()
  }

  fun replayDo() {
    mp4V.startPlayLogic()
  }

  fun seeDone() {
    UserDo(mPha.id, 202)
    startActivity(Intent(this, FreeideaAC::class.java))
  }

  @OnClick(R.id.backBtn) fun backDo() {

    // Any listed condition finishes at once; otherwise playback pauses and v1 grows in. Example:
    // status 101, no coupon, type not 301 and start button visible, so the first press shows the
    // overlay, and the next press finishes because isFirstSee is now false.
    if ( //内容全部
        mPha.isIsGotCoupon
        || mPha.status != 101
        || mPha.coupon.type == 301
        || mp4V.startButton.alpha == 0f//已停止,点开始就继续
        || !isFirstSee
    ) finish()
    else {
      GSYVideoManager.onPause()
      v1.animGrow()
      isFirstSee = false
    }
  }

  /**
   * Runs once from onCreate: the overlay starts transparent, a tap anywhere on it or on jixuBtn
   * resumes, and quitBtn hides it and closes the screen.
   */
  fun backSet() {
    v1.alpha = 0f
    v1.setOnClickListener {//过渡屏点哪里都行
      jixuDo()
    }
    jixuBtn.setOnClickListener { jixuDo() }
    quitBtn.setOnClickListener {
      v1.animHide()//直接消除安全返回页面
      finish()
    }
  }

  /**
   * GONE is set 300 ms later so the hide animation can play before the overlay leaves the layout.
   */
  fun jixuDo() {
    GSYVideoManager.onResume()
    v1.animHide()
    afterUIDo(300) { v1.visibility = View.GONE }
  }

  /**
   * Acts on the top activity's window, which may not be this one.
   */
  fun hideBottomNav(hide: Boolean) {
    val v = ActivityUtils.getTopActivity().window.decorView
    v.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    v.systemUiVisibility = if (hide) View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    else View.SYSTEM_UI_FLAG_VISIBLE
  }

  /**
   * Portrait centres the buttons at 85% height with system-bar margins; landscape moves them right
   * (bias 0.95) at 37% height, uses fixed 10 dp margins and hides the system bars.
   */
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    val mp4lp = mp4V.layoutParams as ConstraintLayout.LayoutParams
    val btnlp = backBtn.layoutParams as ConstraintLayout.LayoutParams
    val c2lp = btnsV.layoutParams as ConstraintLayout.LayoutParams
    val cset2 = ConstraintSet()
    if (this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
      btnlp.topMargin = UiUtil.getStatusBarHeight(this)
      btnlp.rightMargin = ConvertUtils.dp2px(15f)
      c2lp.verticalBias = 0.85f
      cset2.clone(v1)
      cset2.setHorizontalBias(R.id.btnsV, .5f)
      cset2.applyTo(v1)
      btnsV.gravity = Gravity.CENTER_HORIZONTAL
      mp4lp.topMargin = UiUtil.getStatusBarHeight(this)
      mp4lp.bottomMargin = getVirtualBarHeight(this)
      hideBottomNav(false)
      mp4V.fullDo(false)
    } else {
      btnlp.topMargin = ConvertUtils.dp2px(10f)
      btnlp.rightMargin = ConvertUtils.dp2px(20f)
      c2lp.verticalBias = 0.37f
      cset2.clone(v1)
      cset2.setHorizontalBias(R.id.btnsV, .95f)
      cset2.applyTo(v1)
      btnsV.gravity = Gravity.RIGHT
      mp4lp.topMargin = ConvertUtils.dp2px(10f)
      mp4lp.bottomMargin = ConvertUtils.dp2px(10f)
      hideBottomNav(true)
      mp4V.fullDo(true)
    }
  }

  override fun onBackPressed() {///返回键处理
    backDo()
  }

  override fun onPause() {
    super.onPause()
    // Playback pauses only after 300 ms, unless the screen has resumed by then.
    afterUIDo(300) { if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) GSYVideoManager.onPause() }
  }

  override fun onResume() {
    super.onResume()
    GSYVideoManager.onResume()
  }

  override fun onDestroy() {
    super.onDestroy()
    GSYVideoManager.releaseAllVideos()
  }
}

var updateEnv = "test"

var playHa = MainBean.AdvertHaq()
/**
 * Stores the ad before starting PlayAC from the activity tac() returns.
 */
fun toPlay(ha: MainBean.AdvertHaq) {
    playHa = ha
    tac().startActivity(Intent(tac(), PlayAC::class.java))
}

var playac: PlayAC? = null
var isDev = false
