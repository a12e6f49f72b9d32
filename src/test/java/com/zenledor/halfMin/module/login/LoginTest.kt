package com.zenledor.halfMin.module.login

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zenledor.halfMin.App
import com.zenledor.halfMin.R
import com.zenledor.halfMin.StandIn
import com.zenledor.halfMin.base.isOuted
import com.zenledor.halfMin.module.main.FourAr
import com.zenledor.halfMin.module.main.HLWeb
import com.zenledor.halfMin.module.main.cvc
import com.zenledor.halfMin.module.main.isPrivateweb
import com.zenledor.halfMin.module.main.wxapi
import com.zenledor.halfMin.module.usercenter.ANewPsdAC
import com.zenledor.halfMin.util.SharePreferenceUtils
import com.zenledor.halfMin.util.Utils
import com.zenledor.halfMin.wxapi.WXEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// --- steps shared with usercenter/UserCentreTest ---

/** @After: the next test's App.onCreate must not read this test's prefs (FIRST_AGREE=false starts the SDKs). */
internal fun tidy() = StandIn.forgetPrefs()

/** The app's home (FourAr) with both tabs built; earlier start requests dropped. */
internal fun home(): FourAr {
    SharePreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "FIRST_AGREE", false)
    val f = Robolectric.buildActivity(FourAr::class.java).setup().get()
    assertTrue(StandIn.idle { try { cvc.loginBtn; true } catch (e: UninitializedPropertyAccessException) { false } })
    starts()
    return f
}

/** Start requests since the last call, oldest first. */
internal fun starts(): List<Intent> = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

/** Taps v and opens the screen it asked for (the last start request). */
internal fun <T : Activity> tapOpen(v: View, cls: Class<T>): ActivityController<T> {
    starts()
    v.performClick()
    StandIn.idle(300) { false }
    val i = starts().last()
    assertEquals(cls.name, i.component!!.className)
    return Robolectric.buildActivity(cls, i).setup()
}

/** A tap, then the main looper runs (debounced buttons take the next tap only after that). */
internal fun tap(v: View) {
    v.performClick()
    StandIn.idle(30) { false }
}

/** Texts of the HUD messages shown on a. */
internal fun huds(a: Activity): List<String> {
    val out = ArrayList<String>()
    fun walk(v: View) {
        if (v.id == R.id.hudNameL && v is TextView) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(a.window.decorView)
    return out
}

/** Lays rv out and answers its row at adapter position pos. */
internal fun row(rv: RecyclerView, pos: Int): View {
    rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    rv.layout(0, 0, 720, 4000)
    return rv.findViewHolderForAdapterPosition(pos)!!.itemView
}

internal fun tapRow(rv: RecyclerView, pos: Int) = row(rv, pos).performClick()

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    val newPhone = "13900000009"

    @Before
    fun setUp() { StandIn.start() }

    @After
    fun tearDown() = tidy()

    fun loginScreen(): LoginActivity {
        home()
        assertTrue(isOuted())
        return tapOpen(cvc.loginBtn, LoginActivity::class.java).get()
    }

    fun codeIn(a: LoginActivity, phone: String, type: Int) {
        a.phoneET.setText(phone)
        tap(a.codeGetBtn)
        assertTrue(StandIn.idle { ApiServer.lastCode(phone, type) != null })
        a.psdET.setText(ApiServer.lastCode(phone, type))
    }

    @Test
    fun codeLogin() {
        val a = loginScreen()
        assertEquals(a, loginvc)
        codeIn(a, newPhone, 1001)
        tap(a.agreeAllBtn)
        tap(a.codeLoginBtn)
        assertTrue(StandIn.idle { a.isFinishing })
        val uid = ApiServer.userByPhone(newPhone).get("id").asInt
        assertFalse(isOuted())
        assertEquals(uid, SharePreferenceUtils.getLoginedUserId())
        assertEquals(newPhone, SharePreferenceUtils.getLoginUser().mobile)
        // Coupons tab reloaded as logged in; the token opens the user's own calls
        assertEquals(View.INVISIBLE, cvc.loginBtn.visibility)
        assertEquals("200", com.zenledor.halfMin.net.NetWork.api.getUser(uid).blockingFirst().let { (it as Map<*, *>)["code"] })
    }

    @Test
    fun passwordLogin() {
        val a = loginScreen()
        tap(a.psdLoginBtn)
        assertEquals("密码", a.psdNameL.text.toString())
        a.phoneET.setText(StandIn.PHONE)
        a.psdET.setText(StandIn.PASSWORD)
        tap(a.agreeAllBtn)
        tap(a.codeLoginBtn)
        assertTrue(StandIn.idle { a.isFinishing })
        assertEquals(1, SharePreferenceUtils.getLoginedUserId())
        assertFalse(isOuted())
    }

    @Test
    fun wrongCodeAndBadPhone() {
        val a = loginScreen()
        tap(a.agreeAllBtn)
        tap(a.codeGetBtn)
        assertTrue(StandIn.idle { "请输入手机号" in huds(a) })
        codeIn(a, StandIn.PHONE, 1001)
        a.psdET.setText(if (a.psdET.text.toString() == "0000") "1111" else "0000")
        tap(a.codeLoginBtn)
        assertTrue(StandIn.idle { "验证码错误" in huds(a) })
        assertFalse(a.isFinishing)
        assertTrue(isOuted())
    }

    @Test
    fun areaCode() {
        home()
        val c = tapOpen(cvc.loginBtn, LoginActivity::class.java)
        val area = tapOpen(c.get().areaV, AreaAC::class.java).get()
        assertTrue(StandIn.idle { area.we.size > 0 })
        val rows = area.we
        assertEquals("常用", rows[0].name)
        tapRow(area.rv, 1) // header row: nothing
        assertFalse(area.isFinishing)
        tapRow(area.rv, 1 + rows.indexOfFirst { it.code == 852 })
        assertTrue(area.isFinishing)
        assertEquals("852", areaLCur)
        c.pause().resume()
        assertEquals("+852", c.get().areaL.text.toString())
    }

    @Test
    fun wechatLogin_cancelledThenBindPhone() {
        val a = loginScreen()
        wxapi = WXAPIFactory.createWXAPI(a, App.WX_APP_ID, true) // as App.sdksDo after consent
        assertTrue(a.packageManager.getActivityInfo(ComponentName(a, WXEntryActivity::class.java), 0).exported) // WeChat's app starts it
        // WeChat's part: it opens WXEntryActivity and hands it the user's answer
        fun answer(r: SendAuth.Resp) = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get().also { it.onResp(r); assertTrue(it.isFinishing) }
        answer(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        StandIn.idle(300) { false }
        assertTrue(isOuted()); assertFalse(a.isFinishing)
        answer(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = StandIn.WECHAT_CODE })
        // the WeChat account has no phone: loginOKDo hands it to LoginNumberDG
        assertTrue(StandIn.idle { runCatching { numDg.isShowing }.getOrDefault(false) })
        assertTrue(isOuted())
        numDg.phoneNumET.setText(newPhone)
        tap(numDg.codeGetNumBtn)
        assertTrue(StandIn.idle { ApiServer.lastCode(newPhone, 1004) != null })
        val code = ApiServer.lastCode(newPhone, 1004)
        tap(numDg.codeGetNumBtn) // during the countdown: no second code
        StandIn.idle(300) { false }
        assertEquals(code, ApiServer.lastCode(newPhone, 1004))
        numDg.codeNumET.setText(code)
        tap(numDg.agreeAllBtn)
        tap(numDg.okBtn)
        assertTrue(StandIn.idle { a.isFinishing })
        assertEquals(newPhone, ApiServer.user(StandIn.NO_PHONE_USER).get("mobile").asString)
        assertEquals(StandIn.NO_PHONE_USER, SharePreferenceUtils.getLoginedUserId())
        assertFalse(isOuted())
    }

    @Test
    fun forgotPassword() {
        val a = loginScreen()
        tap(a.psdLoginBtn)
        tap(a.tv_login)
        codeIn(a, StandIn.PHONE, 1002)
        tap(a.agreeAllBtn)
        starts()
        tap(a.codeLoginBtn)
        var i: Intent? = null
        assertTrue(StandIn.idle { i = starts().lastOrNull(); i != null })
        assertEquals(ANewPsdAC::class.java.name, i!!.component!!.className)
        val p = Robolectric.buildActivity(ANewPsdAC::class.java, i).setup().get()
        p.codeET.setText("new_pass1")
        tap(p.saveBtn)
        assertTrue(StandIn.idle { p.isFinishing })
        assertEquals(Utils.md5("new_pass1"), ApiServer.user(1).get("loginPassword").asString)
        assertEquals("密码", a.psdNameL.text.toString()) // back on password login
    }

    @Test
    fun agreementWechatOneKey() {
        val a = loginScreen()
        a.phoneET.setText(StandIn.PHONE)
        a.psdET.setText("1234")
        tap(a.codeLoginBtn)
        assertTrue(StandIn.idle { "请同意隐私条款" in huds(a) })
        val spans = (a.agreeL.text as Spanned).let { s -> s.getSpans(0, s.length, ClickableSpan::class.java).sortedBy { s.getSpanStart(it) } }
        assertEquals(2, spans.size)
        for ((k, privacy) in listOf(0 to true, 1 to false)) {
            starts()
            spans[k].onClick(a.agreeL)
            assertEquals(HLWeb::class.java.name, starts().last().component!!.className)
            assertEquals(privacy, isPrivateweb)
        }
        tap(a.agreeAllBtn)
        wxapi = WXAPIFactory.createWXAPI(a, App.WX_APP_ID, true) // as App.sdksDo after consent
        tap(a.wxBtn)
        assertTrue(StandIn.idle { "请先安装微信" in huds(a) })
        tap(a.oneLoginBtn)
        assertTrue(StandIn.idle { huds(a).any { it.startsWith("本机号码一键登录不可用") } })
        assertEquals("验证码", a.psdNameL.text.toString())
        assertTrue(isOuted())
    }
}
