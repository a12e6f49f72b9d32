/*
 * Covers watching an advert in PlayAC on Robolectric's media player and what follows its end: the
 * coupon claim and advert list in FreeideaAC, its header actions and the reload of the home
 * Coupons page. play() sets the shared playHa before building PlayAC and registers a 6 s clip for
 * its URL, so run() can push virtual time past the end. watchFromHome takes the whole path from a
 * feed tap to the FreeideaAC that the end starts. Server effects are checked through
 * ApiServer.state(uid), and taps through started intents, HUD labels and module-level values such
 * as shopUseCoupId.
 */
package com.zenledor.halfMin.module.main

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import apiserver.ApiServer
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledor.halfMin.R
import com.zenledor.halfMin.StandIn
import com.zenledor.halfMin.StandIn.ad
import com.zenledor.halfMin.StandIn.startedOf
import com.zenledor.halfMin.StandIn.starts
import com.zenledor.halfMin.bean.MainBean
import com.zenledor.halfMin.module.find.shopUseCoupId
import com.zenledor.halfMin.module.login.LoginActivity
import com.zenledor.halfMin.module.login.isStart
import com.zenledor.halfMin.module.ourstory.BrandAC
import com.zenledor.halfMin.net.NetWork
import com.scwang.smart.refresh.layout.constant.RefreshState
import io.reactivex.plugins.RxJavaPlugins
import com.zenledor.halfMin.util.SharePreferenceUtils
import java.time.Duration
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Watching an ad (PlayAC, Mp4V) and claiming its coupon (FreeideaAC). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class PlayClaimTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        StandIn.start(); isStart = false
        SharePreferenceUtils.putBoolean(app, "FIRST_AGREE", false)
        // isStart false and FIRST_AGREE false keep the splash and the consent dialog out of these
        // launches; calling starts() here leaves later starts() calls with only this test's
        // starts.
        starts()
    }

    /**
     * Only advances the main looper's virtual time; unlike wait it checks no condition.
     */
    private fun run(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Polls through StandIn.idle with a limit of 8000 without advancing the looper itself; an
     * exception in cond counts as false.
     */
    private fun wait(cond: () -> Boolean) = StandIn.idle(8000) { runCatching(cond).getOrDefault(false) }
    /**
     * Recursive walk that keeps only TextViews with id hudNameL.
     */
    private fun huds(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { huds(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.takeIf { it.id == R.id.hudNameL }?.text?.toString())
    /**
     * Claims through the app's NetWork.api, type 202 then 203, blocking until each answers.
     */
    private fun claim(ad: Int) = listOf(202, 203).forEach { t -> NetWork.api.userDo(NetHa().apply { targetId = ad; type = t }).blockingFirst() }
    /** The video plays 6 s under Robolectric's media player. */
    private fun media(url: String) = ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(6000, 0))
    /**
     * PlayAC reads its advert from the shared playHa, so it must be set before the activity is
     * built. MediaInfo(6000, 0) gives the clip a 6000 ms duration with no preparation delay, keyed
     * by the video URL's data source.
     */
    private fun play(ha: MainBean.AdvertHaq, i: Intent? = null): ActivityController<PlayAC> {
        playHa = ha; media(ha.contentVideoUrl)
        return Robolectric.buildActivity(PlayAC::class.java, i).setup()
    }
    private fun mp() = GSYVideoManager.instance().mediaPlayer
    /**
     * Sends down, move and up on the surface container at y 100, moving by fraction of its width
     * from x 10; fraction 0 is a tap and a negative fraction moves left. The 50 ms run lets the
     * player act on it.
     */
    private fun swipe(p: PlayAC, fraction: Float) {
        val s = p.mp4V.findViewById<View>(R.id.surface_container); val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 10f + s.width * fraction, MotionEvent.ACTION_UP to 10f + s.width * fraction)
            .forEach { (a, x) -> s.dispatchTouchEvent(MotionEvent.obtain(t, t, a, x, 100f, 0)) }
        run(50)
    }
    private fun home(): FourAr {
        val a = Robolectric.buildActivity(FourAr::class.java).setup().get()
        // Both tab pages must belong to this FourAr and the feed must have rows before anything is
        // tapped.
        assertTrue(wait { mvc.activity === a && cvc.activity === a && mvc.rv.adapter!!.itemCount > 0 })
        return a
    }
    /**
     * Holds the Coupons page's first load so tests can tell when the claim has reloaded it.
     */
    private var coupsFirst: Any? = null
    /** From the home feed: tap the first ad, watch it to the end, open what that starts. */
    private fun watchFromHome(): Pair<ActivityController<PlayAC>, FreeideaAC> {
        home()
        wait { mvc.rv.findViewHolderForAdapterPosition(0) != null && cvc.ndC.t != null }
        coupsFirst = cvc.ndC.t                                    // the Coupons page's first load, before the claim reloads it
        mvc.rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // PlayAC is built from the intent that the row tap recorded; play sets playHa again to the
        // same advert and registers its media.
        val p = play(playHa, startedOf(PlayAC::class.java))
        // 6500 ms runs past the 6 s clip's end, which starts FreeideaAC.
        run(6500)
        // pause and stop inside also run before setup, so the player is in the background before
        // FreeideaAC is created.
        val f = Robolectric.buildActivity(FreeideaAC::class.java, startedOf(FreeideaAC::class.java)).also { p.pause().stop() }.setup().get()
        return p to f
    }

    @Test fun play_progress_seekCap_backOverlay_fullscreen() {
        val c = play(ad(11)); val p = c.get()
        // After 3 s of the 6 s clip the current label may read 2 or 3 seconds, depending on when
        // playback began.
        run(3000)
        assertTrue(mp().isPlaying)
        assertEquals("6\"", p.mp4V.findViewById<TextView>(R.id.total).text.toString())
        assertTrue(p.mp4V.findViewById<TextView>(R.id.current).text.toString() in listOf("2\"", "3\""))
        swipe(p, -0.25f)                                          // back: free
        // A quarter width back from about 3 s lands between 1.0 and 1.6 s.
        assertTrue(mp().currentPosition in 1000..1600)
        swipe(p, 0.9f)                                            // forward on a first viewing: held to what was played
        assertTrue(mp().currentPosition in 2500..3100)
        swipe(p, 0f)                                              // a tap shows the controls
        assertEquals(1f, p.backBtn.alpha)
        p.backBtn.performClick()
        run(500)
        // The first back only pauses and shows the v1 overlay; jixuBtn resumes playback.
        assertEquals(View.VISIBLE, p.v1.visibility); assertFalse(mp().isPlaying)
        p.jixuBtn.performClick(); run(400)
        assertEquals(View.GONE, p.v1.visibility); assertTrue(mp().isPlaying)
        p.mp4V.findViewById<View>(R.id.fullscreen).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, p.requestedOrientation)
        // The rotation is applied by switching the qualifiers to land and delivering
        // configurationChange; the buttons then align right and the fullscreen icon becomes the
        // small one.
        RuntimeEnvironment.setQualifiers("+land"); c.configurationChange()
        assertEquals(Gravity.RIGHT, p.btnsV.gravity and Gravity.HORIZONTAL_GRAVITY_MASK)
        assertEquals(R.mipmap.small, shadowOf((p.mp4V.findViewById<ImageView>(R.id.fullscreen)).drawable).createdFromResId)
        p.backBtn.performClick()                                  // the second back leaves
        assertTrue(p.isFinishing)

        val q = play(ad(12)).get(); run(1000)                     // quit from the overlay
        swipe(q, 0f)
        q.backBtn.performClick(); run(500)
        // Back from the overlay does not finish; quitBtn does.
        assertFalse(q.isFinishing); q.quitBtn.performClick()
        assertTrue(q.isFinishing)

        StandIn.login(); claim(13)                                // coupon already got: seeks freely
        val r = play(ad(13)).get(); run(1000)
        swipe(r, 0.5f)
        assertTrue(mp().currentPosition >= 3500)
    }

    @Test fun end_reportsPlayedAndOpensFreeideaOnce() {
        val uid = StandIn.login()
        play(ad(11)); run(6500)
        // The end opens FreeideaAC exactly once and reports advert 11 as played for this user.
        assertEquals(1, starts().count { it.component?.className == FreeideaAC::class.java.name })
        assertTrue(wait { ApiServer.state(uid).played == listOf(11) })
    }

    @Test fun claim_loggedIn_marksGotAndShowsIt_loggedOut_loginOverlay() {
        playHa = ad(12)
        val out = Robolectric.buildActivity(FreeideaAC::class.java).setup().get()
        // Logged out, FreeideaAC shows the login overlay, fading it in to alpha 1.
        assertTrue(wait { out.loginV.alpha == 1f && out.loginV.visibility == View.VISIBLE })
        out.loginBtn.performClick()
        assertNotNull(startedOf(LoginActivity::class.java))

        val uid = StandIn.login()
        watchFromHome()
        // The home feed's first row is advert 11.
        assertEquals(11, playHa.id)
        // the claim's own coupon reload (FreeideaAC, 400 ms on) is delivered before the tab is selected
        assertTrue(wait { ApiServer.state(uid).coupons.map { it["id"].asInt } == listOf(111) && cvc.ndC.t !== coupsFirst })
        assertTrue(playHa.isIsGotCoupon)
        (cvc.activity as FourAr).tabV.getTabAt(1)!!.select()    // the Coupons tab
        assertTrue(wait { cvc.mQuickAdapter!!.data.map { it.id } == listOf(111) })
        // Once the coupon is got, seeAdCell shows its use button.
        assertEquals(View.VISIBLE, seeAdCell!!.getView<View>(R.id.useBtn).visibility)
    }

    @Test fun header_like_collect_follow_share_logo_use_replay() {
        val uid = StandIn.login()
        val (p, f) = watchFromHome()
        // headView holds the advert's own buttons above the list.
        val h = f.headView!!
        fun <T : View> v(id: Int) = h.findViewById<T>(id)
        // Waits for the claim that FreeideaAC makes, so getBtn later has coupon 111.
        wait { ApiServer.state(uid).coupons.isNotEmpty() }
        v<TextView>(R.id.zanBtn).performClick()
        // Likes go from 12 to 13.
        assertEquals("13", v<TextView>(R.id.zanBtn).text.toString())
        v<View>(R.id.collectBtn).performClick()
        v<View>(R.id.followBtn).performClick()
        // Following from advert 11's header records brand 1.
        assertTrue(wait { ApiServer.state(uid).likes[11] == 1 && ApiServer.state(uid).collected == listOf(11) && ApiServer.state(uid).follows == listOf(1) })
        v<View>(R.id.followBtn).performClick()
        assertTrue(wait { ApiServer.state(uid).follows.isEmpty() })
        val errors = mutableListOf<Throwable>(); RxJavaPlugins.setErrorHandler { errors += it } // on a device: a crash
        StandIn.offline { v<View>(R.id.followBtn).performClick() }             // its request fails
        // Up to 1500 of polling for an error, then the default error handler is restored before
        // asserting that none came.
        StandIn.idle(1500) { errors.isNotEmpty() }; RxJavaPlugins.reset()
        assertEquals(listOf<Throwable>(), errors)
        v<View>(R.id.shareBtn).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is ShareDG && ShadowDialog.getLatestDialog().isShowing)
        v<View>(R.id.logoImgV).performClick()
        assertNotNull(startedOf(BrandAC::class.java))
        v<View>(R.id.getBtn).performClick()
        // getBtn sets shopUseCoupId to the claimed coupon 111 and opens useV.
        assertEquals(111, shopUseCoupId); assertTrue(useV.isShowing)
        v<View>(R.id.replayBtn).performClick()
        // replay closes FreeideaAC; the paused PlayAC, once resumed, must play from the start,
        // under 1.5 s after 1 s of running.
        assertTrue(f.isFinishing)
        p.resume(); run(1000)
        assertTrue(mp().isPlaying && mp().currentPosition < 1500)
    }

    @Test fun moreAds_pages_reload_tapPlays_rowButtons() {
        StandIn.addAds(25, topic = null)                          // 25 more adverts: 29 besides advert 11
        playHa = ad(11)
        val out = Robolectric.buildActivity(FreeideaAC::class.java).setup().get()
        wait { (out.rv.adapter as FreeideaAdapter).data.isNotEmpty() } // a scroll before the rows come is dropped
        out.rv.scrollToPosition(1); wait { out.rv.findViewHolderForAdapterPosition(1) != null }
        out.rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.afterBtn).performClick()
        // Logged out, watch later only shows a HUD asking the user to log in.
        assertTrue("请登录后继续操作" in huds(out.window.decorView))

        // Adverts 11 and 12 are claimed before 11 is played; the list that follows leaves out 11.
        val uid = StandIn.login(); claim(11); claim(12)
        val p = play(ad(11)); run(6500)
        val c = Robolectric.buildActivity(FreeideaAC::class.java, startedOf(FreeideaAC::class.java)).setup(); val f = c.get()
        val data = { (f.rv.adapter as FreeideaAdapter).data.map { it.id } }
        // 20 per page of the 29 other adverts.
        assertTrue(wait { data().size == 20 }); assertFalse(11 in data())
        StandIn.offline { f.mSmartRefreshLayout.autoLoadMore(); wait { f.curPage == 2 } }       // that page fails first
        assertTrue(wait { f.curPage == 1 && f.mSmartRefreshLayout.state == RefreshState.None })
        f.mSmartRefreshLayout.autoLoadMore()
        assertTrue(wait { data().size == 29 })
        // pause then resume reloads the list back to its first page.
        c.pause().resume()
        assertTrue(wait { data().size == 20 })
        // a row bound again (to a claimed advert) before its coupon background came keeps its colour
        val a = f.rv.adapter as FreeideaAdapter; wait { f.rv.findViewHolderForAdapterPosition(1) != null }
        val h = f.rv.findViewHolderForAdapterPosition(1) as BaseViewHolder
        val v2 = h.itemView.findViewById<View>(R.id.v2)
        // Positions are offset by one for the header, so free is the position of the first advert
        // without a coupon.
        val free = 1 + a.data.indexOfFirst { !it.isIsGotCoupon }
        a.onBindViewHolder(h, free); a.onBindViewHolder(h, 1 + a.data.indexOfFirst { it.isIsGotCoupon })
        // The late background for the unclaimed advert must not land on the holder once it is
        // bound to a claimed one.
        assertFalse(StandIn.idle(1500) { v2.background is BitmapDrawable })
        a.onBindViewHolder(h, free)
        // Bound back to the unclaimed advert, the bitmap background does arrive.
        assertTrue(wait { v2.background is BitmapDrawable }); a.onBindViewHolder(h, 1)
        f.rv.scrollToPosition(1); wait { f.rv.findViewHolderForAdapterPosition(1) != null }
        // Position 1 holds data()[0].
        val row = f.rv.findViewHolderForAdapterPosition(1)!!.itemView; val id = data()[0]
        row.findViewById<View>(R.id.afterBtn).performClick()
        row.findViewById<View>(R.id.collectBtn).performClick()
        assertTrue(wait { ApiServer.state(uid).watchLater == listOf(id) && ApiServer.state(uid).collected == listOf(id) })
        // The row shows the collect result in its own hudL text.
        assertEquals("收藏成功", row.findViewById<TextView>(R.id.hudL).text.toString())
        row.findViewById<View>(R.id.shareBtn).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is ShareDG && ShadowDialog.getLatestDialog().isShowing)
        row.performClick()
        // A row tap sets playHa, starts PlayAC and finishes the PlayAC from before.
        assertNotNull(startedOf(PlayAC::class.java)); assertEquals(id, playHa.id); assertTrue(p.get().isFinishing)
    }
}
