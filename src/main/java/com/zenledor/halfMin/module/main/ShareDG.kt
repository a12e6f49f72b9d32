/*
 * Shows a full-window share sheet and turns a tap on one of its buttons into a share of a brand
 * story or an ad. ShareDG only lays out the sheet and, after a vibration, forwards the tapped view
 * to a listener; toShareStory and toShare build that listener. They set the globals isShareImg and
 * shareImg, store the new dialog in shareV and show it. On a tap, the listener dismisses the
 * sheet, shows a loader for 2350 ms and, by the button's id, sends a WeChat mini-program card or
 * timeline webpage, a Weibo message, a QQ link through Umeng, or saves the image.
 */
package com.zenledor.halfMin.module.main

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import com.blankj.utilcode.util.ConvertUtils
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.util.UiUtil
import android.graphics.Bitmap
import android.os.AsyncTask
import com.blankj.utilcode.util.ThreadUtils
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.afterUIDo
import com.zenledor.halfMin.base.saveBitmap
import com.zenledor.halfMin.base.urlLoadImg
import com.zenledor.halfMin.bean.MainBean
import com.zenledor.halfMin.wxapi.Util
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * A null context throws here through !!; doBolck receives every share tap.
 */
class ShareDG(
        context: Context?,
        doBolck: View.OnClickListener
) : Dialog(context!!, R.style.switch_dialog) {

    @BindView(R.id.navV) lateinit var navV: View
    @BindView(R.id.navBackBtn) lateinit var navBackBtn: View
    @BindView(R.id.v1) lateinit var v1: View
    @BindView(R.id.sharewxBtn) lateinit var sharewxBtn: ImageView
    @BindView(R.id.sharewxsBtn) lateinit var sharewxsBtn: ImageView
    @BindView(R.id.sharewbBtn) lateinit var sharewbBtn: ImageView
    @BindView(R.id.shareqqBtn) lateinit var shareqqBtn: ImageView
    @BindView(R.id.shareimgBtn) lateinit var shareimgBtn: ImageView
    @BindView(R.id.btnsV) lateinit var btnsV: View
    private var onClick: View.OnClickListener? = doBolck

    init {
        // It must be requested before setContentView, which is why it runs in init.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_ac)
        ButterKnife.bind(this)
        // The nav bar is fixed at 46 dp, the button row is lifted by the status bar height, and v1
        // takes its size from winW() and winH().
        navV.layoutParams.height = ConvertUtils.dp2px(46f)
        btnsV.translationY = -UiUtil.getStatusBarHeight(tac()).toFloat()
        v1.layoutParams.height = winH()
        v1.layoutParams.width = winW()
        v1.setOnClickListener { dismiss() }
        navBackBtn.setOnClickListener { dismiss() }
        // All five buttons go through shareDo; the listener tells them apart by view id.
        sharewxBtn.setOnClickListener { v -> shareDo(v) }
        sharewxsBtn.setOnClickListener { v -> shareDo(v) }
        sharewbBtn.setOnClickListener { v -> shareDo(v) }
        shareqqBtn.setOnClickListener { v -> shareDo(v) }
        shareimgBtn.setOnClickListener { v -> shareDo(v) }
        // Image sharing is hidden when isShareImg is false.
        if (!isShareImg) shareimgBtn.visibility = View.GONE
    }

    /**
     * The vibration comes even when no listener is held.
     */
    private fun shareDo(btn: View) {
        vibrate()
        onClick?.onClick(btn)
    }
}

/**
 * ShareDG.onCreate reads this, so it must be set before show(); toShareStory sets it true and
 * toShare sets it false.
 */
var isShareImg=false
var shareImg: Bitmap?=null
/**
 * Each share call replaces the dialog here. The listener dismisses it through this field, which
 * works because the lambda runs only on a tap, after the assignment.
 */
lateinit var shareV:ShareDG
/**
 * Shares a brand story: WeChat and Weibo get the brand picture loaded off the UI thread, QQ gets a
 * link, and the image button saves simg.
 */
fun toShareStory(ha: Haq, simg:Bitmap?){
    isShareImg=true
    shareImg=simg
    val activity=tac() as BaseMvpActivity<*>
    shareV= ShareDG(tac(),{
        shareV.dismiss()
        // The loader hides after a fixed 2350 ms, whatever the share's outcome.
        activity.showLoading()
        afterUIDo (2350){
            activity.hideLoading()
        }
        // Example: chineseName "A" and englishName "B" give "AB".
        var title=ha.chineseName+ha.englishName
        if(ha.chineseName==""){
            title=ha.englishName
        }
        // urlLoadImg runs on the thread pool because it blocks while loading; the message is built
        // back on the UI thread with the bitmap, which may be null.
        if(it.id==R.id.sharewxBtn||it.id==R.id.sharewxsBtn||it.id==R.id.sharewbBtn){
            AsyncTask.THREAD_POOL_EXECUTOR.execute {
                val btm=ha.picUrl.urlLoadImg(400)
                println("btmbytes ${btm?.byteCount}")
                ThreadUtils.runOnUiThread {
                    // The Weibo message pairs the text with the loaded brand picture.
                    if(it.id==R.id.sharewbBtn){
                        val weiboMessage = WeiboMultiMessage()

                        val textObject = TextObject()
                        textObject.text="了解"+title+" 品牌故事｜https://app.example/Brand/" + ha.id + "（分享自@示例应用官方微博 Android客户端）"
                        weiboMessage.textObject = textObject

                        val imageObject = ImageObject()
                        imageObject.setImageData(btm)
                        weiboMessage.imageObject = imageObject

                        // When mWBAPI is null, nothing is sent.
                        mWBAPI?.shareMessage(fourvc,weiboMessage,false)
                    }else{
                        // Both objects point at the same brand page; only the one chosen below is
                        // sent.
                        val miniProgramObj = WXMiniProgramObject()
                        miniProgramObj.webpageUrl = "https://app.example/Brand/" + ha.id
                        miniProgramObj.miniprogramType =WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
                        miniProgramObj.userName = "YOUR_MINIPROGRAM_USERNAME"
                        miniProgramObj.path = "/pages/brand/brand?id=" + ha.id
                        val webpageObj = WXWebpageObject()
                        webpageObj.webpageUrl = "https://app.example/Brand/" + ha.id

                        // The chat button sends a mini-program card to the chat session, and the
                        // other button sends a webpage to the timeline.
                        val msg = if(it.id==R.id.sharewxBtn){
                            WXMediaMessage(miniProgramObj)
                        }else{
                            WXMediaMessage(webpageObj)
                        }
                        msg.title = title+"\n我们的故事"
                        msg.description = ""

                        // The last argument is 128 for the chat card and 32 for the timeline
                        // thumbnail. btm stays Glide's (cached for the next share): not recycled.
                        msg.thumbData = Util.bmpToByteArray(btm,false,if(it.id==R.id.sharewxBtn){128}else{32})

                        val req = SendMessageToWX.Req()
                        req.transaction = Util.buildTransaction("miniProgram")
                        req.message = msg
                        req.scene =if(it.id==R.id.sharewxBtn){SendMessageToWX.Req.WXSceneSession}else{SendMessageToWX.Req.WXSceneTimeline}

                        // When wxapi is null, nothing is sent.
                        wxapi?.sendReq(req)
                    }
                }
            }
        }
        // QQ is sent at once through Umeng, with picUrl as the thumbnail and no background load.
        if(it.id==R.id.shareqqBtn){
            val umWeb = UMWeb("https://app.example/Brand/" + ha.id).apply {
                setTitle(title)
                setThumb(UMImage(tac(),ha.picUrl))
                setDescription("我们的故事")
            }
            ShareAction(tac()).withMedia(umWeb).setPlatform(SHARE_MEDIA.QQ).share()
        }
        // The name carries the current time in ms, so saves made in different milliseconds get
        // different names; simg!! throws when no bitmap was passed.
        if(it.id==R.id.shareimgBtn){
            val timeNow=System.currentTimeMillis()
            saveBitmap(simg!!,"shareimg$timeNow")
        }
    })
    shareV.show()
}
/**
 * Shares an ad the same way as toShareStory, but with ad links and the ad name in the titles; the
 * image button is hidden because isShareImg is false.
 */
fun toShare(ha: MainBean.AdvertHaq, simg:Bitmap?){
    isShareImg=false
    shareImg=simg
    val activity=tac() as BaseMvpActivity<*>
    shareV= ShareDG(tac(),{
        shareV.dismiss()
        activity.showLoading()
        afterUIDo (2350){
            activity.hideLoading()
        }
        var title=ha.brand.chineseName+ha.brand.englishName
        if(ha.brand.chineseName==""){
            title=ha.brand.englishName
        }
        // Only the two WeChat buttons load the cover picture here; Weibo uses shareImg and needs
        // no load.
        if(it.id==R.id.sharewxBtn||it.id==R.id.sharewxsBtn){
            AsyncTask.THREAD_POOL_EXECUTOR.execute {
                val btm=ha.coverPicUrl.urlLoadImg(400)
                println("btmbytes ${btm?.byteCount}")
                ThreadUtils.runOnUiThread {
                    val miniProgramObj = WXMiniProgramObject()
                    miniProgramObj.webpageUrl = "https://app.example/Share/" + ha.id
                    miniProgramObj.miniprogramType =WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
                    miniProgramObj.userName = "YOUR_MINIPROGRAM_USERNAME"
                    miniProgramObj.path = "/pages/ad/ad?id=" + ha.id
                    val webpageObj = WXWebpageObject()
                    webpageObj.webpageUrl = "https://app.example/Share/" + ha.id

                    val msg = if(it.id==R.id.sharewxBtn){
                        WXMediaMessage(miniProgramObj)
                    }else{
                        WXMediaMessage(webpageObj)
                    }
                    // Example: title "AB" and ad name "X" give "AB <X>".
                    msg.title = title+" <"+ ha.name+">"
                    msg.description = ""

                    msg.thumbData = Util.bmpToByteArray(btm,false,if(it.id==R.id.sharewxBtn){128}else{32})

                    val req = SendMessageToWX.Req()
                    req.transaction = Util.buildTransaction("miniProgram")
                    req.message = msg
                    req.scene =if(it.id==R.id.sharewxBtn){SendMessageToWX.Req.WXSceneSession}else{SendMessageToWX.Req.WXSceneTimeline}

                    wxapi?.sendReq(req)
                }
            }
        }
        if(it.id==R.id.sharewbBtn){
            val weiboMessage = WeiboMultiMessage()

            val textObject = TextObject()
            textObject.text=title+" 品牌广告<"+ha.name+">领取优惠｜https://app.example/Share/" + ha.id + "（分享自@示例应用官方微博 Android客户端）"
            weiboMessage.textObject = textObject

            val imageObject = ImageObject()
            // This is the bitmap passed to toShare, not the cover picture, and it may be null.
            imageObject.setImageData(shareImg)
            weiboMessage.imageObject = imageObject

            mWBAPI?.shareMessage(fourvc,weiboMessage,false)
        }
        if(it.id==R.id.shareqqBtn){
            val umWeb = UMWeb("https://app.example/Share/" + ha.id).apply {
                setTitle(title+" <"+ha.name+">")
                setThumb(UMImage(tac(),ha.coverPicUrl))
                setDescription("看广告拿优惠")
            }
            ShareAction(tac()).withMedia(umWeb).setPlatform(SHARE_MEDIA.QQ).share()
        }
    })
    shareV.show()
}
