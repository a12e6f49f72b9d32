/*
 * Drives ShareDG under Robolectric from two places, the first ad row of the home list and
 * BrandAC's story page, and checks what reaches each sharing channel. setUp swaps the WeChat and
 * Weibo API objects for reflection proxies that forward every call to the real objects and also
 * record the share requests, so tests read wx, wxAnswers and wb afterwards. shareAd and shareStory
 * open the dialog and tap one channel button. brand holds back the IO scheduler so BrandAC's data
 * arrives after its first frames. setUp ends with a call to starts(), and the tests later read its
 * result as the activities their own taps launched.
 */
package com.zenledor.halfMin.module.main

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.openapi.IWBAPI
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.zenledor.halfMin.App
import com.zenledor.halfMin.R
import com.zenledor.halfMin.StandIn
import com.zenledor.halfMin.StandIn.starts
import com.zenledor.halfMin.module.login.isStart
import com.zenledor.halfMin.module.ourstory.BrandAC
import com.zenledor.halfMin.module.ourstory.brandId
import com.zenledor.halfMin.util.SharePreferenceUtils
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** ShareDG for an ad (home feed row) and a brand story (BrandAC). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareTest {
    /**
     * A getter rather than a stored value, so every read goes back to RuntimeEnvironment for the
     * application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /** What the app asked WeChat's and Weibo's SDKs (the real ones answer underneath). */
    private val wx = mutableListOf<SendMessageToWX.Req>(); private val wxAnswers = mutableListOf<Any?>()
    /**
     * Filled from the second argument of each shareMessage call; no other Weibo call is recorded.
     */
    private val wb = mutableListOf<WeiboMultiMessage>()
    /**
     * Assigned in setUp once the home activity is built. Tests compare it with mvc.activity and
     * read its daisyV and window.
     */
    private lateinit var home: FourAr

    @Before fun setUp() {
        // isStart is a top-level variable, so it is reset by hand here and not by any activity.
        StandIn.start(); isStart = false
        SharePreferenceUtils.putBoolean(app, "FIRST_AGREE", false)
        App.getInstance().sdksDo() // consent given (AgreeDG)
        // Both objects must be non-null after sdksDo, or the !! stops setUp at once. The real
        // objects are kept so each proxy can forward to them.
        val realWx = wxapi!!; val realWb = mWBAPI!!
        // Every call is forwarded unchanged. Only sendReq is also recorded: the request goes into
        // wx and the real SDK's return value into wxAnswers, so a test sees what was sent and
        // whether the SDK accepted it.
        wxapi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IWXAPI::class.java)) { _, m, a ->
            m.invoke(realWx, *(a ?: arrayOf())).also { if (m.name == "sendReq") { wx += a[0] as SendMessageToWX.Req; wxAnswers += it } } } as IWXAPI
        // Unlike the WeChat proxy, this one records before it forwards, so a message is kept even
        // if the real call throws.
        mWBAPI = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IWBAPI::class.java)) { _, m, a ->
            if (m.name == "shareMessage") wb += a[1] as WeiboMultiMessage
            m.invoke(realWb, *(a ?: arrayOf())) } as IWBAPI
        shadowOf(app).checkActivities(true) // an activity the manifest does not declare fails the start
        // setup() takes the home activity through create, start, resume and becoming visible.
        home = Robolectric.buildActivity(FourAr::class.java).setup().get()
        // shareAd clicks a button inside adapter position 0, so setUp waits until that row is
        // bound and mvc is attached to this home.
        assertTrue(StandIn.idle { mvc.activity === home && mvc.rv.findViewHolderForAdapterPosition(0) != null })
        starts()
    }

    /**
     * Walks the view tree depth first and collects the text of every TextView whose id is
     * hudNameL. This is how savePicture_story finds the message shown after saving.
     */
    private fun huds(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { huds(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.takeIf { it.id == R.id.hudNameL }?.text?.toString())
    /** Opens ShareDG from the first ad row (ad 11) and taps button `btn` (0 = only open). */
    private fun shareAd(btn: Int = 0): ShareDG {
        // The share button sits inside the row at position 0. After the click, the dialog is
        // reachable as shareV.
        mvc.rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.shareBtn).performClick()
        assertTrue(shareV.isShowing)
        // btn is a view id inside the dialog, so passing 0 opens it without a tap. The dialog is
        // returned either way, so callers can close it themselves.
        if (btn != 0) shareV.findViewById<View>(btn).performClick()
        return shareV
    }
    private fun brand(): BrandAC {
        // Set before the activity is built; the story assertions expect brand 1.
        brandId = 1
        val io = TestScheduler(); RxJavaPlugins.setIoSchedulerHandler { io } // the answer comes after the first frames, as on a device
        // The handler is removed in finally, so a failing build cannot leave later IO work on this
        // scheduler. idle(500) with a condition that never holds simply waits out 500 ms of
        // frames.
        val ac = try { Robolectric.buildActivity(BrandAC::class.java).setup().get().also { StandIn.idle(500) { false } } }
                 finally { RxJavaPlugins.setIoSchedulerHandler(null) }
        // Queued IO work runs only now, after those frames.
        io.triggerActions()
        assertTrue(StandIn.idle { ac.mPageSir.storyfg.mPager.sfg.rv.adapter!!.itemCount > 0 })
        // Page 1 of pagerV holds the story fragment whose share button shareStory taps.
        ac.pagerV.currentItem = 1; StandIn.idle(300) { false }
        return ac
    }
    private fun shareStory(ac: BrandAC, btn: Int) {
        // The dialog from before the tap, or null when reading shareV fails.
        val prev = runCatching { shareV }.getOrNull()
        ac.mPageSir.storyfg.mPager.sfg.shareBtn.performClick()
        // Waits for a different dialog instance from the one before, so the button tapped next
        // belongs to this share and not to an earlier one.
        assertTrue(StandIn.idle { runCatching { shareV !== prev && shareV.isShowing }.getOrDefault(false) })
        shareV.findViewById<View>(btn).performClick()
    }

    @Test fun wechatChatMomentsAndWeibo_adAndStory() {
        shareAd(R.id.sharewxBtn)
        // Waiting here keeps the send order fixed, so wx[0] is the chat request and wx[1] the
        // moments one.
        assertTrue(StandIn.idle { wx.size == 1 })
        shareAd(R.id.sharewxsBtn)
        shareAd(R.id.sharewbBtn)
        assertTrue(StandIn.idle { wx.size == 2 && wb.size == 1 })
        val (chat, moments) = wx
        // In the WeChat SDK, scene 0 is a chat and 1 is moments.
        assertEquals(0, chat.scene); assertEquals(1, moments.scene)
        assertEquals("青禾咖啡Qinghe Coffee <青禾拿铁>", chat.message.title)
        // A chat share is sent as a mini-program object and a moments share as a web page object.
        assertEquals("/pages/ad/ad?id=11", (chat.message.mediaObject as WXMiniProgramObject).path)
        assertEquals("https://app.example/Share/11", (moments.message.mediaObject as WXWebpageObject).webpageUrl)
        // Neither thumbnail is empty; the chat one stays within 128 KB and the moments one within
        // 32 KB.
        assertTrue(chat.message.thumbData.size in 1..128 * 1024 && moments.message.thumbData.size in 1..32 * 1024)
        assertTrue(wb[0].textObject.text.startsWith("青禾咖啡Qinghe Coffee 品牌广告<青禾拿铁>领取优惠｜https://app.example/Share/11"))
        assertNotNull(wb[0].imageObject.imageData)
        assertEquals(listOf(false, false), wxAnswers) // no WeChat here: the SDK cannot deliver
        assertTrue(StandIn.idle { home.daisyV?.visibility == View.GONE }) // the app carries on
        // The story shares reuse the same recorders, so their requests follow at wx[2] and wb[1].
        val ac = brand()
        shareStory(ac, R.id.sharewxBtn)
        assertTrue(StandIn.idle { wx.size == 3 })
        assertEquals("/pages/brand/brand?id=1", (wx[2].message.mediaObject as WXMiniProgramObject).path)
        assertEquals("青禾咖啡Qinghe Coffee\n我们的故事", wx[2].message.title)
        shareStory(ac, R.id.sharewbBtn)
        assertTrue(StandIn.idle { wb.size == 2 })
        assertTrue(wb[1].textObject.text.startsWith("了解青禾咖啡Qinghe Coffee 品牌故事｜https://app.example/Brand/1"))
    }

    @Test fun qq_shareSheetGetsThePage() {
        // The chooser intent must resolve to some activity; otherwise the start fails, because
        // checkActivities is on.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_CHOOSER), // the system's share sheet, as on a device
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "com.android.internal.app.ChooserActivity" } })
        shareAd(R.id.shareqqBtn)
        // The tap launches exactly one activity, the chooser.
        val sheet = starts().single()
        assertEquals(Intent.ACTION_CHOOSER, sheet.action)
        // The intent being shared travels inside the chooser as EXTRA_INTENT, carrying the subject
        // and text.
        val send = sheet.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("青禾咖啡Qinghe Coffee <青禾拿铁>", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("看广告拿优惠\nhttps://app.example/Share/11", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test fun savePicture_story() {
        assertEquals(View.GONE, shareAd().shareimgBtn.visibility) // an ad has no picture to save
        // Closes the ad dialog so that shareStory sees a new dialog.
        shareV.navBackBtn.performClick()
        val ac = brand()
        val resolver = shadowOf(ac.contentResolver)
        val jpeg = ByteArrayOutputStream() // the gallery's file: the first insert answers .../1
        // Any write to that URI lands in jpeg, so the test can read the bytes the app saved.
        resolver.registerOutputStream(android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), jpeg)
        shareStory(ac, R.id.shareimgBtn)
        // Exactly one row is inserted, and it goes into the external images table.
        val row = resolver.insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.uri)
        assertTrue(row.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("shareimg"))
        assertEquals("image/jpeg", row.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), jpeg.toByteArray().take(2))
        assertTrue(huds(ac.window.decorView).contains("已保存到相册"))
    }

    @Test fun close_backOrBarLeavesTheScreen() {
        // Decor view child count before any dialog opens, compared again at the end.
        val before = home.window.decorView.let { (it as ViewGroup).childCount }
        shareAd().navBackBtn.performClick()
        assertFalse(shareV.isShowing)
        shareAd().v1.performClick()
        assertFalse(shareV.isShowing)
        shareAd().onBackPressed()
        assertFalse(shareV.isShowing)
        StandIn.idle(300) { false }
        // None of the three ways of closing sends a share or launches an activity.
        assertTrue(starts().isEmpty() && wx.isEmpty() && wb.isEmpty())
        // daisyV stays null and home keeps running.
        assertNull(home.daisyV); assertFalse(home.isFinishing)
        assertEquals(before, (home.window.decorView as ViewGroup).childCount)
    }
}
