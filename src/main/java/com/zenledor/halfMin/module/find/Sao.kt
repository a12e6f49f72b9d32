/*
 * Runs a QR scanning screen where text decoded from the camera or from a picked photo goes into
 * okDo. okDo parses the text as JSON into Haq and, by its type, opens an ad, opens a brand page or
 * checks a shop coupon. Callers start the screen through toSao, which sets the top-level isHeDan
 * flag before launching. onCreate stores the activity in saovc so that SaoView can hand its
 * results back. After a failed or unmatched scan, okDo reopens the camera 1200 ms later; a
 * matching shop scan instead shows shopSaoV and does not call turnOpen.
 */
package com.zenledor.halfMin.module.find

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.blankj.utilcode.util.ConvertUtils
import com.google.gson.JsonSyntaxException
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.afterUIDo
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.hudDo
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.module.main.Haq
import com.zenledor.halfMin.module.main.gsoner
import com.zenledor.halfMin.module.main.isShopUse
import com.zenledor.halfMin.module.main.shopUseBrandId
import com.zenledor.halfMin.module.main.toUseSaoOK
import com.zenledor.halfMin.module.main.winH
import com.zenledor.halfMin.module.ourstory.toBrand
import com.zenledor.halfMin.util.GlideEngine
import com.zenledor.halfMin.util.UiUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import android.content.Intent

class Sao : BaseMvpActivity<BasePresenter<*>>() {
    @BindView(R.id.sflashBtn)
    lateinit var sflashBtn: ImageView
    /**
     * Tracks the torch state here; flashDo flips it and passes the new value to the scanner, and
     * okDo reads it to switch the torch off after a hit.
     */
    var isFlashOn = false

    @BindView(R.id.imgV)
    lateinit var imgV: ImageView

    @BindView(R.id.zbarview)
    lateinit var mZBarView: SaoView

    @BindView(R.id.placeL)
    lateinit var placeL: TextView

    @BindView(R.id.nameL)
    lateinit var nameL: TextView

    @BindView(R.id.navV)
    lateinit var navV: View

    @BindView(R.id.simgBtn)
    lateinit var simgBtn: ImageView

    @BindView(R.id.shopSaoV)
    lateinit var shopSaoV: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.capture_ac)
        ButterKnife.bind(this)
        // saovc must be assigned before synchLifeStart starts the scanner, because SaoView
        // delivers every result through it.
        saovc = this

        // Nav bar height: 46dp plus the status bar height, capped at 40dp
        navV.layoutParams.height = ConvertUtils.dp2px(minOf(ConvertUtils.px2dp(UiUtil.getStatusBarHeight(tac()).toFloat()).toFloat(), 40f)) + ConvertUtils.dp2px(46f)
        simgBtn.setOnClickListener {
            openPhotos()
        }

        sflashBtn.setOnClickListener { flashDo() }
        // In shop mode the location label and photo button are hidden and the prompt text is
        // replaced, so only live scanning remains.
        if (isShopUse) {
            placeL.visibility = View.GONE
            simgBtn.visibility = View.GONE
            nameL.text = "请与店员确认后扫码使用"
        }

        scanDoing()
        val permissions = arrayOf(Manifest.permission.CAMERA)
        // The camera is requested only when not yet granted; onRequestPermissionsResult matches
        // request code 123 to start the scanner again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 123)
        }

        mZBarView.synchLifeStart(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Restarts the scanner lifecycle once the answer for request 123 arrives, whatever
        // grantResults contain.
        if (requestCode == 123) {
            mZBarView.synchLifeStart(this)
        }
    }


    /**
     * Handles each decoded string, whether it comes from the live camera or from a picked photo.
     */
    fun okDo(str: String) {
        vibrate()
        if (isFlashOn) {
            // Going through flashDo keeps isFlashOn and the torch in step.
            flashDo()
        }
        println("codes $str")
        // A string that is not valid JSON leaves haq null and ends at the not-found message below.
        var haq: Haq? = null
        try {
            haq = gsoner.fromJson(str, Haq::class.java)
        } catch (e: JsonSyntaxException) {
        }
        if (haq != null) {
            println("${haq.brandId} ${haq.type} ${haq.adId} $shopUseBrandId")
            if (haq.type == 101) {
                toAd(haq.adId.toInt())
                return
            }
            if (haq.type == 201) {
                toBrand(haq.brandId.toInt(), false)
                return
            }
            // Type 301 only counts when the screen was launched with toSao(true); otherwise it
            // falls through to the not-found message. For example, with shopUseBrandId 7 a code
            // with brandId 7 passes, while brandId 8 shows the failure message.
            if (haq.type == 301 && isHeDan) {
                if (haq.brandId.toInt() == shopUseBrandId) {
                    toUseSaoOK(shopUseCoupId)
                    shopSaoV.visibility = View.VISIBLE
                    return
                } else {
                    "验证失败，请核实二维码".hudDo()
                    afterUIDo(1200) {
                        mZBarView.turnOpen()
                    }
                    return
                }
            }
        }
        "未扫描到相关内容".hudDo()
        // Reopening after 1200 ms lets the message show before scanning resumes.
        afterUIDo(1200) {
            mZBarView.turnOpen()
        }
    }

    /**
     * Picks one image with no camera and no crop; each returned path goes to codePhoto, whose
     * result comes back through SaoView.resultBackFile into okDo. Cancelling does nothing.
     */
    fun openPhotos() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).isCamera(false).selectionMode(PictureConfig.SINGLE).isSingleDirectReturn(true).isEnableCrop(false)
                .imageEngine(GlideEngine.createGlideEngine()).forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: List<LocalMedia?>) {
                        for (media in result) {
                            mZBarView.codePhoto(media!!.realPath)
                        }
                    }

                    override fun onCancel() {

                    }
                })
    }

    @OnClick(R.id.backV)
    fun bakcDo() {
        finish()
        vibrate()
    }

    fun scanDoing() {
        // Slides the scan line from 100 px above its place down to 1.1 times the window height,
        // looping every 4 s; with winH() of 2000 that is 2300 px, about 0.58 px per ms.
        val translateAnimation = TranslateAnimation(0f, 0f, -100f, winH() * 1.1f)
        translateAnimation.fillAfter = true
        translateAnimation.repeatCount = Animation.INFINITE
        translateAnimation.interpolator = LinearInterpolator()
        translateAnimation.duration = 4000
        imgV.startAnimation(translateAnimation)
    }


    private fun flashDo() {
        isFlashOn = !isFlashOn
        mZBarView.lightOperator(isFlashOn)
    }

}

fun toSao(ishehe: Boolean = false) {
    // Sets isHeDan before starting the activity so that okDo reads this launch's value; the flag
    // keeps that value until the next toSao call.
    isHeDan = ishehe
    tac().startActivity(Intent(tac(), Sao::class.java))
}

var isHeDan = false
/**
 * Coupon id passed to toUseSaoOK when a 301 scan matches shopUseBrandId.
 */
var shopUseCoupId = 0

/**
 * Holds the Sao from its latest onCreate; SaoView calls okDo through it, so a result arriving
 * before any onCreate would throw because the property is lateinit.
 */
lateinit var saovc: Sao
