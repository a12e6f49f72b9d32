/*
 * Exercises BrandAC: its page theme colours, the story list's cells and video screen, survival
 * across recreation, the brand's advert list with its load-more failures, following, and sharing.
 * open builds a Sao screen when nothing is on top and calls toBrand. It then builds BrandAC from
 * the intent read back with startedNow, holding IO work back so data arrives after the first
 * frames. The controller is kept in last so recreated can recreate the same activity. The helpers
 * later, startedNow, clickRow, texts and huds come from the find package and are used as they are.
 */
package com.zenledor.halfMin.module.ourstory

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import apiserver.ApiServer
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.zenledor.halfMin.R
import com.zenledor.halfMin.StandIn
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import com.blankj.utilcode.util.ActivityUtils
import com.zenledor.halfMin.module.find.Sao
import com.zenledor.halfMin.module.find.clickRow
import com.zenledor.halfMin.module.find.huds
import com.zenledor.halfMin.module.find.later
import com.zenledor.halfMin.module.find.startedName
import com.zenledor.halfMin.module.find.startedNow
import com.zenledor.halfMin.module.find.texts
import com.zenledor.halfMin.module.main.PlayAC
import com.zenledor.halfMin.module.main.ShareDG
import com.zenledor.halfMin.module.main.playHa
import com.zenledor.halfMin.module.main.shareImg
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class BrandTest {
    /**
     * Every test starts from StandIn.start(); follow calls it again midway to log out.
     */
    @Before fun setUp() { StandIn.start() }

    /**
     * The controller of the latest BrandAC built by open. recreated uses it to recreate that
     * activity.
     */
    private lateinit var last: ActivityController<BrandAC>
    /** Opens the brand as a scan does (Sao below it). The network answers after the first frames, as on a device. */
    private fun open(id: Int): BrandAC {
        // Sao is built only when no activity is on top, so a second open in the same test stacks
        // on what is already there.
        if (tacOrNull() == null) Robolectric.buildActivity(Sao::class.java).setup()
        // toBrand starts the brand screen, and startedNow then reads that intent back, so BrandAC
        // receives the extras a real launch would give it.
        toBrand(id, false)
        val io = TestScheduler(); RxJavaPlugins.setIoSchedulerHandler { io }
        // The handler is restored in finally, even when building the activity throws.
        val ac = try { Robolectric.buildActivity(BrandAC::class.java, startedNow()).setup().also { last = it }.get().also { later(500) } }
                 finally { RxJavaPlugins.setIoSchedulerHandler(null) }
        // The held IO work runs only after 500 ms of frames, then the test waits for the story
        // list to fill.
        io.triggerActions()
        assertTrue(StandIn.idle { ac.mPageSir.storyfg.mPager.sfg.rv.adapter!!.itemCount > 0 })
        later(500)
        return ac
    }
    /**
     * Null when no activity is on top.
     */
    private fun tacOrNull() = ActivityUtils.getTopActivity()
    private fun story(ac: BrandAC) = ac.mPageSir.storyfg.mPager.sfg
    /**
     * The cast fails unless the background is a plain ColorDrawable.
     */
    private fun bg(v: View) = (v.background as ColorDrawable).color

    @Test fun openBrand() {
        val ac = open(1) // theme "1": white page, black text
        assertEquals(Color.WHITE, bg(ac.mPageSir.brandfg.v1))
        assertEquals(Color.WHITE, bg(ac.mPageSir.storyfg.v1))
        assertEquals(Color.WHITE, bg(story(ac).rv))
        ac.pagerV.currentItem = 1
        assertTrue(StandIn.idle { ac.curPosition == 1 })
        // The back button finishes this brand screen before open(2) builds the next one.
        ac.navBackBtn.performClick()
        assertTrue(ac.isFinishing)
        val dark = open(2) // theme "2"
        assertEquals(Color.BLACK, bg(dark.mPageSir.brandfg.v1))
        assertEquals(Color.BLACK, bg(story(dark).rv))
    }

    @Test fun storyCells() {
        val ac = open(1)
        val fg = story(ac)
        val rv = fg.rv
        // The first six cell view types in order. 102 appears twice, so a type can recur further
        // down.
        assertEquals(listOf(101, 102, 103, 201, 301, 102), (0 until 6).map { rv.adapter!!.getItemViewType(it) })
        // Position 4 is the type 301 cell, the one holding playBtn.
        rv.scrollToPosition(4); later(100)
        val row = rv.findViewHolderForAdapterPosition(4)!!.itemView
        row.findViewById<View>(R.id.playBtn).performClick()
        val play = startedNow()!!
        assertEquals(StoryPlayAC::class.java.name, play.component!!.className)
        // splayUrl is set by the tap and is the server's base URL joined with the video's file
        // path.
        assertEquals(ApiServer.baseUrl() + "files/video/story1.mp4", splayUrl)
        // double tap goes back to the top
        val lm = rv.layoutManager as LinearLayoutManager
        // The list must be away from the top first, or the double tap would prove nothing.
        assertTrue(lm.findFirstVisibleItemPosition() > 0)
        val t = SystemClock.uptimeMillis()
        // Two down/up pairs at the same point, 150 ms apart, form the double tap. Each event time
        // is offset from one uptime, so the gaps are real.
        for ((a, dt) in listOf(MotionEvent.ACTION_DOWN to 0L, MotionEvent.ACTION_UP to 50L, MotionEvent.ACTION_DOWN to 150L, MotionEvent.ACTION_UP to 200L))
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, a, 50f, 50f, 0))
        later(100)
        assertEquals(0, lm.findFirstVisibleItemPosition())
        // the video screen plays the URL and goes fullscreen on turning
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(splayUrl), ShadowMediaPlayer.MediaInfo(5000, 0))
        val pc = Robolectric.buildActivity(StoryPlayAC::class.java, play).setup()
        later(100)
        // The player's listener is this screen's mp4V, so this screen is the one driving playback.
        assertSame(pc.get().mp4V, GSYVideoManager.instance().listener())
        assertTrue(GSYVideoManager.instance().mediaPlayer.isPlaying)
        // Both the resource qualifiers and the Configuration handed to the activity are switched,
        // so they agree on landscape.
        RuntimeEnvironment.setQualifiers("+land")
        pc.configurationChange(Configuration(pc.get().resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertNotEquals(0, pc.get().window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    @Test fun recreated() {
        open(1)
        last.recreate() // as on turning the device: the pagers bring back their own fragments
        val ac = last.get()
        assertTrue(StandIn.idle { story(ac).rv.adapter!!.itemCount > 0 })
        ac.pagerV.currentItem = 1; later(500)
        // After recreation, the story list is on screen again and shows its text.
        assertTrue(story(ac).rv.isAttachedToWindow)
        assertTrue(texts(story(ac).rv).contains("每一杯都用心"))
    }

    @Test fun brandAds() {
        val ac = open(1)
        ac.pagerV.currentItem = 1
        // Tab 1 of storyfg holds the brand's advert list.
        ac.mPageSir.storyfg.tabV.getTabAt(1)!!.select()
        val ad = ac.mPageSir.storyfg.mPager.adfg
        assertTrue(StandIn.idle { ad.all.size == 2 })
        assertEquals(listOf(11, 12), ad.all.map { it.id })
        ad.rv.clickRow(1)
        // The tap on row 1 opens PlayAC with ad 12, passed through playHa.
        assertEquals(PlayAC::class.java.name, startedName()); assertEquals(12, playHa.id)
    }

    @Test fun brandAdsLoadMoreFails() {
        StandIn.addAds(20) // brand 1 then has 22 adverts: 20 a page
        val ac = open(1)
        ac.pagerV.currentItem = 1
        ac.mPageSir.storyfg.tabV.getTabAt(1)!!.select()
        val ad = ac.mPageSir.storyfg.mPager.adfg
        // Page 1 shows 20 of the 22.
        assertTrue(StandIn.idle { ad.rv.adapter!!.itemCount == 20 })
        // a load-more failing on the network adds nothing, ends the footer's loading and asks for page 2 again
        StandIn.offline { ad.mSmartRefreshLayout.autoLoadMore(); StandIn.idle { ad.curPage == 2 } }
        assertTrue(StandIn.idle { ad.mSmartRefreshLayout.state == RefreshState.None })
        // After the failure, curPage is back at 1, so the next load-more asks for page 2 again.
        assertEquals(1, ad.curPage); assertEquals(20, ad.rv.adapter!!.itemCount)
        ad.mSmartRefreshLayout.autoLoadMore()
        // Page 2 adds the remaining 2, giving 22.
        assertTrue(StandIn.idle { ad.rv.adapter!!.itemCount == 22 })
        // so does a page answered with another code than 200
        ad.curPage = 3; ad.ndC.accept(mapOf("code" to "500"))
        assertEquals(2, ad.curPage); assertEquals(22, ad.rv.adapter!!.itemCount)
    }

    @Test fun follow() {
        // login returns the uid whose follows ApiServer keeps.
        val uid = StandIn.login()
        val ac = open(1)
        val foot = story(ac).followBtn
        ac.mPageSir.brandfg.followBtn.performClick()
        assertTrue(StandIn.idle { ApiServer.state(uid).follows == listOf(1) })
        // The story footer button and the brand page button change image together.
        assertEquals(R.mipmap.sfollowed, shadowOf(foot.drawable).createdFromResId)
        assertEquals(R.mipmap.followbed, shadowOf(ac.mPageSir.brandfg.followBtn.drawable).createdFromResId)
        // The footer button toggles the same follow, so this tap unfollows.
        foot.performClick()
        assertTrue(StandIn.idle { ApiServer.state(uid).follows.isEmpty() })
        assertEquals(R.mipmap.sfollow, shadowOf(foot.drawable).createdFromResId)
        StandIn.start() // logged out: the code's message, nothing sent
        ac.mPageSir.brandfg.followBtn.performClick()
        assertTrue(huds(ac).contains("请登录后继续操作"))
        // Nothing changed while logged out: the footer still shows the unfollowed image.
        assertEquals(R.mipmap.sfollow, shadowOf(foot.drawable).createdFromResId)
    }

    @Test fun shareStory() {
        val ac = open(1)
        ac.pagerV.currentItem = 1; later(300)
        val fg = story(ac)
        // Scrolls 300 px down before sharing.
        fg.rv.scrollBy(0, 300)
        fg.shareBtn.performClick()
        assertTrue(StandIn.idle { ShadowDialog.getLatestDialog() is ShareDG })
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val logo = ac.mPageSir.brandfg.v1
        // shareImg is as wide as the brand page view and taller.
        assertEquals(logo.width, shareImg!!.width)
        assertTrue(shareImg!!.height > logo.height)
        assertTrue(texts(fg.rv).contains("每一杯都用心"))
        // once the list is restored after the share, scrolling further counts again
        assertTrue(StandIn.idle { fg.rvimgV.visibility == View.INVISIBLE })
        fg.rv.scrollBy(0, 200)
        // rvMaxH keeps the furthest scroll reached: 300 before the share plus 200 after gives 500.
        assertEquals(500.0, fg.rvMaxH, 0.0)
    }
}
