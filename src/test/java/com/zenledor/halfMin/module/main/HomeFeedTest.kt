/*
 * Checks the home feed in FourAr (mvc) and a topic's advert list in TopicAdListAC against the data
 * ApiServer serves: paging with a page that fails first, a failed first load, and each button of
 * an advert row with its effect on the server's per-user state. home() builds FourAr and waits
 * until mvc belongs to it and holds the expected row count, and row() then fetches a laid-out item
 * view. Taps are checked through the latest started intent, module-level values such as playHa,
 * brandId and shopUseCoupId, and ApiServer.state(uid).
 */
package com.zenledor.halfMin.module.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.blankj.utilcode.util.ConvertUtils
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zenledor.halfMin.R
import com.zenledor.halfMin.StandIn
import com.zenledor.halfMin.module.find.shopUseCoupId
import com.zenledor.halfMin.module.login.LoginActivity
import com.zenledor.halfMin.module.login.isStart
import com.zenledor.halfMin.module.ourstory.BrandAC
import com.zenledor.halfMin.module.ourstory.brandId
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.util.SharePreferenceUtils
import java.time.Duration
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The home feed (Main in FourAr), its ad and topic rows, a topic's ads (TopicAdListAC). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class HomeFeedTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set from StandIn.login in the tests that read the per-user state on the server.
     */
    private var uid = 0

    @Before fun setUp() {
        StandIn.start(); isStart = false
        SharePreferenceUtils.putBoolean(app, "FIRST_AGREE", false)
        // Drains intents left by earlier tests so lastStart sees only this test's starts.
        generateSequence { shadowOf(app).nextStartedActivity }.count()
    }

    @After fun tearDown() = StandIn.forgetPrefs()

    /**
     * runCatching turns an exception in cond, such as a missing adapter or holder before the first
     * load, into false so polling goes on; each check first advances the main looper 20 ms.
     */
    private fun wait(ms: Long = 8000, cond: () -> Boolean) =
        StandIn.idle(ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); runCatching(cond).getOrDefault(false) }
    private fun after(ms: Long) = wait(ms / 2) { false }
    /**
     * nextStartedActivity yields the most recent intent first, so firstOrNull is the latest start;
     * all the others are drained with it.
     */
    private fun lastStart() = generateSequence { shadowOf(app).nextStartedActivity }.toList().firstOrNull()
    @Suppress("UNCHECKED_CAST")
    private fun field(n: String) = ApiServer::class.java.getDeclaredField(n).apply { isAccessible = true }

    private fun rows() = mvc.rv.adapter!!.itemCount
    /**
     * With the default data the feed has 7 rows; the check on mvc.activity keeps a page of an
     * earlier FourAr from passing.
     */
    private fun home(n: Int = 7): FourAr {
        val a = Robolectric.buildActivity(FourAr::class.java).setup().get()
        assertTrue(wait { mvc.activity === a && rows() == n })
        return a
    }
    private fun row(i: Int): View { wait { mvc.rv.findViewHolderForAdapterPosition(i) != null }; return mvc.rv.findViewHolderForAdapterPosition(i)!!.itemView }
    /**
     * Items of MainMultipleAdapter carry the advert in ha; the panel, like and collect states are
     * read from it.
     */
    private fun ad(i: Int) = (mvc.rv.adapter as MainMultipleAdapter).getItem(i).ha.advert
    private fun <T : View> View.v(id: Int) = findViewById<T>(id)
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test fun feed_firstPageThenNextPage_pullDownReloads() {
        StandIn.addAds(40)                                             // 45 adverts + 15 topic rows = 60 rows
        home(40)
        // The first three rows are adverts (view type 0) and the fourth is a topic row (type 1).
        assertEquals(listOf(0, 0, 0, 1), (0..3).map { mvc.rv.adapter!!.getItemViewType(it) })
        // Inside offline the load of page 2 fails; curPage must then fall back to 1 and the layout
        // return to idle, so the next load asks for page 2 again.
        StandIn.offline { mvc.mSmartRefreshLayout.autoLoadMore(); wait { mvc.curPage == 2 } }   // that page fails first
        assertTrue(wait { mvc.curPage == 1 && mvc.mSmartRefreshLayout.state == RefreshState.None })
        mvc.mSmartRefreshLayout.autoLoadMore()
        assertTrue(wait { rows() == 60 })
        // A pull-down refresh replaces the 60 rows with the first page of 40.
        assertTrue(wait { mvc.mSmartRefreshLayout.autoRefresh() })
        assertTrue(wait { rows() == 40 })
    }

    @Test fun feed_failureShowsMessage() {
        field("topics").set(null, null)                        // the stand-in's Home call now fails (500)
        val a = Robolectric.buildActivity(FourAr::class.java).setup().get()
        // The failure message is found by walking every TextView of the window.
        assertTrue(wait { "请求失败，请稍后再试" in texts(a.window.decorView) })
    }

    @Test fun adRow_tapOrCouponStripOpensPlayer() {
        home()
        row(0).performClick()
        // playHa is set to the tapped advert when PlayAC is started.
        assertEquals(PlayAC::class.java.name, lastStart()!!.component!!.className); assertEquals(11, playHa.id)
        row(1).v<View>(R.id.coupV).performClick()
        assertEquals(PlayAC::class.java.name, lastStart()!!.component!!.className); assertEquals(12, playHa.id)
    }

    @Test fun adRow_likeCountsUpToThreeThenResets() {
        uid = StandIn.login(); home()
        val zan = row(0).v<TextView>(R.id.zanBtn)
        row(0).v<View>(R.id.dianBtn).performClick()
        // Likes start at 12: three taps make 15 and show a +3 popup; a fourth tap takes the user's
        // three back off, 12 on the advert and 0 for the user on the server.
        repeat(3) { zan.performClick() }
        assertEquals("15", zan.text.toString())
        assertEquals("+3", (shadowOf(app).latestPopupWindow.contentView as TextView).text.toString())
        assertTrue(wait { ApiServer.state(uid).likes[11] == 3 && ApiServer.advert(11).get("likes").asInt == 15 })
        zan.performClick()
        assertEquals("12", zan.text.toString())
        assertTrue(wait { ApiServer.state(uid).likes[11] == 0 && ApiServer.advert(11).get("likes").asInt == 12 })
    }

    @Test fun adRow_panelOneAtATime_collectAndWatchLater() {
        uid = StandIn.login(); home()
        row(0).v<View>(R.id.dianBtn).performClick()
        assertTrue(ad(0).isOpen)
        row(1).v<View>(R.id.dianBtn).performClick()
        assertFalse(ad(0).isOpen); assertTrue(ad(1).isOpen)
        val collect = row(1).v<View>(R.id.collectBtn)
        collect.performClick()
        assertTrue(wait { 12 in ApiServer.state(uid).collected })
        // The collect icon switches to nxadcollected; the drawable's source resource is read from
        // its shadow.
        assertEquals(R.mipmap.nxadcollected, shadowOf((collect as android.widget.ImageView).drawable).createdFromResId)
        collect.performClick()
        assertTrue(wait { 12 !in ApiServer.state(uid).collected })
        row(1).v<View>(R.id.afterBtn).performClick()
        assertTrue(wait { ApiServer.state(uid).watchLater == listOf(12) })
        assertTrue(ad(1).isIsWatchLater)
    }

    @Test fun adRow_logoOpensBrand_shareOpensShareDG() {
        home()
        row(0).v<View>(R.id.logoBtn).performClick()
        // Advert 11's logo opens BrandAC for brand 1.
        assertTrue(wait { brandId == 1 && lastStart()?.component?.className == BrandAC::class.java.name })
        row(0).v<View>(R.id.shareBtn).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is ShareDG && ShadowDialog.getLatestDialog().isShowing)
        // shareImg is sized to the row's v1 view.
        assertEquals(row(0).v<View>(R.id.v1).width, shareImg!!.width)
    }

    @Test fun adRow_gotCoupon_useButtonOpensUse() {
        uid = StandIn.login()
        // Types 202 then 203 go through the app's own NetWork.api before the feed loads, so advert
        // 11 arrives with its coupon got.
        listOf(202, 203).forEach { t -> NetWork.api.userDo(NetHa().apply { targetId = 11; type = t }).blockingFirst() }
        home()
        val use = row(0).v<View>(R.id.useBtn)
        assertEquals(View.VISIBLE, use.visibility)
        // Advert 12 has no coupon got, so its useBtn stays invisible.
        assertEquals(View.INVISIBLE, row(1).v<View>(R.id.useBtn).visibility)
        use.performClick()
        assertEquals(111, shopUseCoupId)
        assertTrue(ShadowDialog.getLatestDialog() is CoupUseDG && ShadowDialog.getLatestDialog().isShowing)
        val dg = ShadowDialog.getLatestDialog() as CoupUseDG                 // its spacing counts the title's real height
        assertTrue(wait { dg.nameV.height > 0 })
        // allH is the sum of both spacer heights, the laid-out title height and 40 dp, which is
        // why nameV must first have a height.
        assertEquals(dg.topSpaceV.layoutParams.height + dg.lowSpaceV.layoutParams.height + dg.nameV.height + ConvertUtils.dp2px(40f), dg.allH)
    }

    @Test fun adRow_loggedOut_actionsOpenLogin() {
        home()
        // Logged out, the panel still opens, but like and collect only start LoginActivity and
        // leave the advert's userLikes and collected state as they were.
        row(0).v<View>(R.id.dianBtn).performClick()
        row(0).v<View>(R.id.zanBtn).performClick()
        assertEquals(LoginActivity::class.java.name, lastStart()!!.component!!.className)
        row(0).v<View>(R.id.collectBtn).performClick()
        assertEquals(LoginActivity::class.java.name, lastStart()!!.component!!.className)
        assertEquals(0, ad(0).userLikes); assertFalse(ad(0).isIsCollected)
    }

    @Test fun topicRow_tileOpensTopicList() {
        home()
        // Row 3 is the topic row; its tiles sit in a nested RecyclerView, and tile 1 is topic 22.
        val tiles = row(3).v<RecyclerView>(R.id.rv)
        wait { tiles.findViewHolderForAdapterPosition(1) != null }
        tiles.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val i = lastStart()!!
        assertEquals(TopicAdListAC::class.java.name, i.component!!.className)
        assertEquals(22, i.getIntExtra("topicId", 0)); assertEquals("跑步装备", i.getStringExtra("topicStr"))
    }

    /**
     * Builds TopicAdListAC with the extras topicId and topicStr that a tile click sends.
     */
    private fun topicList(id: Int, title: String) = Robolectric.buildActivity(TopicAdListAC::class.java,
        Intent(app, TopicAdListAC::class.java).putExtra("topicId", id).putExtra("topicStr", title)).setup().get()

    @Test fun topicList_pagesOfTwentyAndOpensPlayer() {
        StandIn.addAds(25)                                             // topic 21: adverts 11, 12 and 25 more
        val t = topicList(21, "周末咖啡")
        assertEquals("周末咖啡", t.navLeftL.text.toString())
        // Pages hold 20 adverts: 27 give 20 on page 1 and the other 7 on page 2.
        assertTrue(wait { t.rv.adapter!!.itemCount == 20 })
        // As in the feed, the failed page 2 must roll curPage back to 1 before the real load.
        StandIn.offline { t.mSmartRefreshLayout.autoLoadMore(); wait { t.curPage == 2 } }       // that page fails first
        assertTrue(wait { t.curPage == 1 && t.mSmartRefreshLayout.state == RefreshState.None })
        t.mSmartRefreshLayout.autoLoadMore()
        assertTrue(wait { t.rv.adapter!!.itemCount == 27 })
        wait { t.rv.findViewHolderForAdapterPosition(0) != null }
        t.rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(PlayAC::class.java.name, lastStart()!!.component!!.className); assertEquals(11, playHa.id)
    }

    @Test fun topicList_emptyShowsText() {
        val t = topicList(24, "空话题")
        // An empty topic fades kongL in to alpha 1 and leaves the adapter empty.
        assertTrue(wait { t.kongL.alpha == 1f })
        assertEquals("没有任何广告", t.kongL.text.toString()); assertEquals(0, t.rv.adapter!!.itemCount)
    }
}
