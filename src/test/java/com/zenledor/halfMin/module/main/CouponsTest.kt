/*
 * Tests the Coupons tab of FourAr (cvc) and the screens it leads to: the logged-out and
 * expired-session states, the current and history lists, using a coupon online or in a store
 * through Sao, and keyword search in CouponsFindAC. Coupons are prepared on the server before the
 * UI is built: claim and post send HTTP requests to ApiServer signed with the saved session, so
 * the list that coupons() waits for already holds them. Assertions then read adapter ids, view
 * texts, HUD messages and ApiServer state, polling through StandIn.idle.
 */
package com.zenledor.halfMin.module.main

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import apiserver.ApiServer
import com.ailiwean.core.Result
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.zenledor.halfMin.App
import com.zenledor.halfMin.R
import com.zenledor.halfMin.StandIn
import com.zenledor.halfMin.base.isOuted
import com.zenledor.halfMin.StandIn.startedOf
import com.zenledor.halfMin.StandIn.starts
import com.zenledor.halfMin.module.find.Sao
import com.zenledor.halfMin.module.login.LoginActivity
import com.zenledor.halfMin.module.login.isStart
import com.zenledor.halfMin.module.usercenter.MenuAC
import com.zenledor.halfMin.util.ListDataSave
import com.zenledor.halfMin.util.SharePreferenceUtils
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Coupons tab, using a coupon online or in a store, coupon search. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class CouponsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        // isStart false and FIRST_AGREE false keep the splash and the consent dialog out of these
        // launches. Calling starts() here means that later starts() calls in a test see only that
        // test's starts.
        StandIn.start(); isStart = false
        SharePreferenceUtils.putBoolean(app, "FIRST_AGREE", false)
        starts()
    }

    /**
     * Collects every TextView text depth-first, a group's children in their index order.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())
    /**
     * Keeps only the HUD message labels (id hudNameL) found anywhere in the activity's window, in
     * depth-first order.
     */
    private fun huds(a: Activity) = mutableListOf<String>().also { l ->
        fun walk(v: View) { if (v.id == R.id.hudNameL) l += (v as TextView).text.toString(); if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        walk(a.window.decorView) }
    /** Plays each advert and claims its coupon (UserOperation 202, 203). */
    private fun claim(vararg ads: Int) = ads.forEach { ad -> listOf(202, 203).forEach { t -> post("v1/user/UserOperation", """{"targetId":$ad,"type":$t}""") } }
    /**
     * A call made outside the app's UI: POSTs JSON to ApiServer with the saved session as Bearer
     * token, and fails the test unless the reply contains "200" in quotes.
     */
    private fun post(path: String, body: String) = (URL(ApiServer.baseUrl() + path).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json")
        setRequestProperty("Authorization", "Bearer " + SharePreferenceUtils.getSesstionId())
        outputStream.use { it.write(body.toByteArray()) }; assertTrue(inputStream.reader().readText().contains("\"200\"")) }
    /**
     * The ids are in display order; mQuickAdapter must exist, so this is only used once the tab
     * has loaded.
     */
    private fun ids() = cvc.mQuickAdapter!!.data.map { it.id }
    /**
     * A holder only exists once the row is laid out, hence the idle first; the first coupon sits
     * at adapter position 1, as the tests tapping row(1) when ids() is [111] show.
     */
    private fun row(pos: Int): View { StandIn.idle { cvc.rv.findViewHolderForAdapterPosition(pos) != null }
        return cvc.rv.findViewHolderForAdapterPosition(pos)!!.itemView }
    /** FourAr on its Coupons tab, once the list has ids. */
    private fun coupons(vararg want: Int): FourAr {
        val a = Robolectric.buildActivity(FourAr::class.java).setup().get()
        a.tabV.getTabAt(1)!!.select()
        // With no arguments want is empty, so coupons() then waits for an empty list; the check on
        // cvc.activity keeps a page of an earlier FourAr from passing.
        assertTrue(StandIn.idle { cvc.activity === a && ids() == want.toList() })
        return a
    }

    @Test fun list_loggedOut_loginButtonOpensLogin() {
        coupons()
        assertEquals(View.VISIBLE, cvc.loginBtn.visibility)
        assertEquals(View.INVISIBLE, cvc.rv.visibility)
        cvc.loginBtn.performClick()
        assertNotNull(startedOf(LoginActivity::class.java))
    }

    @Test fun list_expiredSession_logsOut() {
        SharePreferenceUtils.saveSessionId("expired")                      // a session the server no longer knows: it answers "401"
        coupons()
        assertTrue(StandIn.idle { isOuted() })
    }

    @Test fun useInStore_refusedByServer_showsWhy() {
        StandIn.login(); claim(11); post("v1/content/CouponVerification", """{"couponId":111}""")   // used elsewhere meanwhile
        val a = coupons()
        val sao = Robolectric.buildActivity(Sao::class.java).setup().get()
        toUseSaoOK(111); useV.goBtn.performClick()
        // The server refuses coupon 111 because it is already used, so Sao closes and the home
        // activity shows the refusal message rather than the success one.
        assertTrue(StandIn.idle { sao.isFinishing && huds(a).contains("该卡券已使用") })
        assertFalse(huds(a).contains("使用成功"))
    }

    @Test fun list_loggedIn_emptyViewThenCoupons_menu() {
        StandIn.login()
        val a = coupons()
        // Logged in with no claims the page shows ll_nodata; later claims reach the list only
        // after a reload, which leaving and re-selecting the tab triggers.
        assertTrue(StandIn.idle { cvc.ll_nodata.visibility == View.VISIBLE })
        claim(11, 13)
        a.tabV.getTabAt(0)!!.select(); a.tabV.getTabAt(1)!!.select()
        // Newest claim first: claim(11, 13) makes coupons 111 then 113, listed as 113, 111.
        assertTrue(StandIn.idle { ids() == listOf(113, 111) })
        assertEquals(View.GONE, cvc.ll_nodata.visibility)
        // row(2) is the second coupon, 111.
        assertTrue(texts(row(2)).containsAll(listOf("¥5", "青禾咖啡", "*全国门店可用")))
        cvc.menuBtn.performClick()
        assertNotNull(startedOf(MenuAC::class.java))
    }

    @Test fun switch_currentAndHistory() {
        StandIn.login(); claim(11, 13)
        // Coupon 113 is verified before the page loads, so the current list holds only 111 and 113
        // moves to history.
        post("v1/content/CouponVerification", """{"couponId":113}""")
        coupons(111)
        cvc.couponsSwitchBtn.performClick()
        // The first couponsSwitchBtn click creates switchDialog; historyBtn and curBtn each
        // replace the list and the button's title.
        cvc.switchDialog!!.findViewById<View>(R.id.historyBtn).performClick()
        assertEquals(listOf(113), ids()); assertEquals("历史优惠券", cvc.couponsSwitchBtn.text.toString())
        assertTrue(texts(row(1)).contains("已使用"))
        cvc.couponsSwitchBtn.performClick()
        cvc.switchDialog!!.findViewById<View>(R.id.curBtn).performClick()
        assertEquals(listOf(111), ids()); assertEquals("当前优惠券", cvc.couponsSwitchBtn.text.toString())
    }

    @Test fun useOnline_miniProgramJdAndOtherLinks() {
        StandIn.login(); claim(12, 13, 14)
        App.getInstance().sdksDo() // consent given (AgreeDG)
        // sdksDo above creates wxapi; it is wrapped in a dynamic proxy that forwards every call to
        // the real object and records each sendReq request together with its return value.
        val real = wxapi!!; val asked = mutableListOf<BaseReq>(); val answers = mutableListOf<Any?>()
        wxapi = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, m, args ->
            m.invoke(real, *(args ?: arrayOf())).also { if (m.name == "sendReq") { asked += args[0] as BaseReq; answers += it } }
        } as IWXAPI
        // Adverts 12, 13 and 14 give coupons 112, 113 and 114, newest first: row 1 (114) goes to a
        // mini program, row 2 (113) to a product page, row 3 (112) to a shop page.
        coupons(114, 113, 112)
        // Each go opens useV from the row's v0 view, checks the button label and the online-shop
        // title, then taps go, which must close useV.
        fun go(pos: Int, label: String) {
            row(pos).findViewById<View>(R.id.v0).performClick()
            assertTrue(useV.isShowing)
            assertEquals(label, useV.goBtn.nameL.text.toString()); assertEquals("线上商城", useV.nameL.text.toString())
            useV.goBtn.performClick()
            assertFalse(useV.isShowing)
        }
        go(1, "前往小程序商城")
        val req = asked.single() as WXLaunchMiniProgram.Req
        assertEquals("gh_0000000000", req.userName); assertEquals("pages/index/index", req.path)
        assertEquals(WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE, req.miniprogramType)
        assertEquals(listOf(false), answers) // no WeChat here: the SDK cannot deliver
        go(2, "前往京东")
        // starts() drains as it reads, so single() sees only the intent of this go.
        assertEquals("https://item.jd.com/1000.html", starts().single().dataString)
        go(3, "前往天猫")
        assertEquals("https://shop.example/qinghe", starts().single().dataString)
    }

    @Test fun useInStore_afterAClaimInFreeidea_rightAndWrongBrand() {
        val uid = StandIn.login()
        val a = Robolectric.buildActivity(FourAr::class.java).setup().get()   // home first: the claim reloads its Coupons page
        // ndC.t is kept so that a later change shows the Coupons page reloaded after the claim.
        assertTrue(StandIn.idle { cvc.activity === a && cvc.ndC.t != null })
        val first = cvc.ndC.t
        playHa = StandIn.ad(11) // ad 11 played to its end: FreeideaAC claims its coupon, then the user goes back
        // The wait needs both the coupon on the server and a new cvc.ndC.t before the activity is
        // torn down, so the Coupons page has already reloaded.
        Robolectric.buildActivity(FreeideaAC::class.java).setup().also { assertTrue(StandIn.idle { ApiServer.state(uid).coupons.isNotEmpty() && cvc.ndC.t !== first }) }.pause().stop().destroy()
        a.tabV.getTabAt(1)!!.select()
        assertTrue(StandIn.idle { ids() == listOf(111) })
        row(1).findViewById<View>(R.id.v0).performClick()
        assertEquals("确认使用", useV.goBtn.nameL.text.toString()); assertEquals("线下门店", useV.nameL.text.toString())
        useV.goBtn.performClick()
        // Sao is built from the intent that useV's button recorded.
        val sao = Robolectric.buildActivity(Sao::class.java, startedOf(Sao::class.java)).setup().get()
        assertEquals("请与店员确认后扫码使用", sao.nameL.text.toString())
        // A code for brand 2 does not match, so Sao shows only the failure HUD; the code for brand
        // 1 passes and reopens useV for the final confirmation.
        sao.mZBarView.resultBack(Result("""{"type":301,"brandId":"2"}"""))
        assertEquals(listOf("验证失败，请核实二维码"), huds(sao))
        sao.mZBarView.resultBack(Result("""{"type":301,"brandId":"1"}"""))
        assertTrue(useV.isShowing)
        useV.goBtn.performClick()
        // Using the only coupon empties the list and shows the empty view while the home activity
        // stays open; the server then holds it as used.
        assertTrue(StandIn.idle { sao.isFinishing && huds(a).contains("使用成功") && ids().isEmpty() })
        assertFalse(a.isFinishing)
        assertTrue(ApiServer.state(uid).coupons.single().get("isUsed").asBoolean)
        assertEquals(View.VISIBLE, cvc.ll_nodata.visibility)
    }

    @Test fun search_keywordHistoryAndClear() {
        StandIn.login(); claim(11, 13)
        val a = coupons(113, 111)
        a.searchBtn.performClick()
        val ac = Robolectric.buildActivity(CouponsFindAC::class.java, startedOf(CouponsFindAC::class.java)).setup().get()
        // v2 holds the search history and stays hidden while the history is empty.
        assertEquals(View.GONE, ac.v2.visibility)
        // A search runs from the IME search action on searchTF, as the keyboard's search key sends
        // it.
        fun find(s: String) { ac.searchTF.setText(s); ac.searchTF.onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        fun found() = ac.mQuickAdapter.data.map { it.id }
        find("青禾")
        assertTrue(StandIn.idle { found() == listOf(111) })
        assertEquals(View.GONE, ac.ll_nodata.visibility)
        find("沙发")
        assertTrue(StandIn.idle { found().isEmpty() && ac.ll_nodata.visibility == View.VISIBLE })
        // The history lists the newest keyword first.
        assertEquals(listOf("沙发", "青禾"), texts(ac.contV))
        // Tapping child 1, 青禾, searches it again and moves it to the front of the saved history.
        ac.contV.getChildAt(1).performClick()
        assertTrue(StandIn.idle { found() == listOf(111) })
        assertEquals(listOf("青禾", "沙发"), ListDataSave(ac, couponFindHistory).getDataList(couponFindHistory))
        // deletBtn empties both the shown history chips and the list saved under
        // couponFindHistory.
        ac.deletBtn.performClick()
        assertEquals(View.GONE, ac.v2.visibility); assertEquals(0, ac.contV.childCount)
        assertEquals(emptyList<String>(), ListDataSave(ac, couponFindHistory).getDataList(couponFindHistory))
    }
}
