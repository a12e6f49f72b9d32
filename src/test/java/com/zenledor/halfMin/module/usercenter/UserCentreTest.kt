/*
 * Tests the user-centre screens reached from MenuAC: its entries, the watch-later and history
 * lists, followed brands, messages, settings, the account editor, message switches, feedback and
 * the company page. Each test starts StandIn and logs in, keeping the uid to read and change
 * ApiServer's per-user state, and tidy runs afterwards. Navigation goes through tap and tapOpen.
 * opened calls starts() before tapping, so the last start it reads is the one the tap caused.
 * addMsgs and loadMoreFails set up and check the shared paging rule: 20 rows a page, and a failed
 * load-more leaves both the page number and the list as they were.
 */
package com.zenledor.halfMin.module.usercenter

import android.content.Intent
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import android.widget.TextView
import apiserver.ApiServer
import com.zenledor.halfMin.StandIn
import com.zenledor.halfMin.base.isOuted
import com.zenledor.halfMin.module.find.AdAC
import com.zenledor.halfMin.module.login.LoginActivity
import com.zenledor.halfMin.module.login.UpdateAC
import com.zenledor.halfMin.module.login.home
import com.zenledor.halfMin.module.login.tidy
import com.zenledor.halfMin.module.login.huds
import com.zenledor.halfMin.module.login.row
import com.zenledor.halfMin.module.login.starts
import com.zenledor.halfMin.module.login.tap
import com.zenledor.halfMin.module.login.tapOpen
import com.zenledor.halfMin.module.login.tapRow
import com.zenledor.halfMin.module.main.HLWeb
import com.zenledor.halfMin.module.main.PlayAC
import com.zenledor.halfMin.module.main.cvc
import com.zenledor.halfMin.module.main.freeideaCellTp
import com.zenledor.halfMin.module.main.isPrivateweb
import com.zenledor.halfMin.module.main.Haq
import com.zenledor.halfMin.net.HttpMsgConsumer
import com.zenledor.halfMin.module.ourstory.BrandAC
import com.zenledor.halfMin.util.SharePreferenceUtils
import com.zenledor.halfMin.util.Utils
import com.zenledor.halfMin.widget.AfterClearDg
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UserCentreTest {
    /**
     * Set in setUp by StandIn.login(). ApiServer.state, user and messages are all read with it.
     */
    var uid = 0

    @Before
    fun setUp() {
        StandIn.start()
        uid = StandIn.login()
    }

    @After
    fun tearDown() = tidy()

    fun menu(): MenuAC {
        // Goes home first, because the menu opens from cvc.menuBtn.
        home()
        return tapOpen(cvc.menuBtn, MenuAC::class.java).get()
    }

    /**
     * Returns the class name of the activity launched by tapping v.
     */
    fun opened(v: View): String {
        // Called and discarded, so the list read after the tap ends with the launch the tap
        // caused.
        starts()
        tap(v)
        return starts().last().component!!.className
    }

    fun clearDgOk() {
        // Fails with a cast error if the newest dialog is not an AfterClearDg.
        val d = ShadowDialog.getLatestDialog() as AfterClearDg
        tap(d.firBtn)
    }

    /**
     * Reaches the account editor through menu and settings.
     */
    fun acount(): AcountAC {
        val set = tapOpen(menu().setBtn, SetAC::class.java).get()
        val a = tapOpen(set.acountBtn, AcountAC::class.java).get()
        // Waits until nameET shows the server's account name, so edits start from loaded data.
        assertTrue(StandIn.idle { a.nameET.text.toString() == "半分用户" })
        return a
    }

    @Test
    fun menuScreens() {
        val m = menu()
        assertTrue(StandIn.idle { m.msgUmBtn.visibility == View.VISIBLE }) // 2 unread
        // The after, history and collect entries all open AfterAC; only freeideaCellTp, 0, 1 or 2,
        // tells them apart.
        for ((btn, tp) in listOf(m.afterBtn to 0, m.historyBtn to 1, m.collectBtn to 2)) {
            assertEquals(AfterAC::class.java.name, opened(btn))
            assertEquals(tp, freeideaCellTp)
        }
        assertEquals(FollowAC::class.java.name, opened(m.followBtn))
        assertEquals(MsgAC::class.java.name, opened(m.msgBtn))
        assertEquals(SetAC::class.java.name, opened(m.setBtn))
        assertEquals(CompanyAC::class.java.name, opened(m.companyBtn))
        // Once logged out, both the list and message entries lead to LoginActivity instead.
        SharePreferenceUtils.logout()
        assertEquals(LoginActivity::class.java.name, opened(m.afterBtn))
        assertEquals(LoginActivity::class.java.name, opened(m.msgBtn))
        tap(m.findViewById(com.zenledor.halfMin.R.id.navBackBtn))
        assertTrue(m.isFinishing)
    }

    @Test
    fun watchLaterPlayAndClear() {
        // Put on the server before the screen loads, so the list's first answer holds ad 11.
        ApiServer.state(uid).watchLater.add(11)
        val a = tapOpen(menu().afterBtn, AfterAC::class.java).get()
        assertTrue(StandIn.idle { a.all.size == 1 })
        assertEquals("稍后再看", a.navTitleL.text.toString())
        starts()
        // Position 1 holds the single item.
        tapRow(a.rv, 1)
        assertEquals(PlayAC::class.java.name, starts().last().component!!.className)
        // navLeftL is the clear action on this list. touch sends a real tap at its centre.
        touch(a.navLeftL)
        clearDgOk()
        // Confirming empties the list and shows kongL.
        assertTrue(StandIn.idle { a.all.isEmpty() && a.kongL.visibility == View.VISIBLE })
        assertTrue(ApiServer.state(uid).watchLater.isEmpty())
    }

    /** A finger's tap where v sits on its screen (reaches v only if v takes touches there). */
    fun touch(v: View) {
        // getLocationInWindow gives the top-left corner, so adding half the width and height hits
        // the centre.
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f; val y = at[1] + v.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // Sent through the root view, so a view that covers v at that point receives the
            // events instead of it.
            v.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        // Waits 30 ms so the click can run.
        StandIn.idle(30) { false }
    }

    @Test
    fun historyHasNoClear() {
        // Watch-later is filled as well, so the last assertion shows that the history screen's tap
        // removes nothing from it.
        ApiServer.state(uid).watchLater.add(11)
        ApiServer.state(uid).played.add(12)
        // The newest dialog before opening, used to show that no new one appears.
        val before = ShadowDialog.getLatestDialog()
        val a = tapOpen(menu().historyBtn, AfterAC::class.java).get()
        assertTrue(StandIn.idle { a.all.size == 1 })
        touch(a.navLeftL)
        assertTrue(ShadowDialog.getLatestDialog() === before)
        assertEquals(listOf(11), ApiServer.state(uid).watchLater)
    }

    @Test
    fun followUnfollow() {
        // Brand 1 is followed before the list loads.
        ApiServer.state(uid).follows.add(1)
        val a = tapOpen(menu().followBtn, FollowAC::class.java).get()
        assertTrue(StandIn.idle { a.all.size == 1 })
        starts()
        tapRow(a.rv, 1) // the brand opens after 1.2 s of loading
        assertTrue(StandIn.idle { starts().lastOrNull()?.component?.className == BrandAC::class.java.name })
        // The follow button in the same row toggles brand 1 off, then on again.
        val btn = a.rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(com.zenledor.halfMin.R.id.followBtn)
        tap(btn)
        assertTrue(StandIn.idle { ApiServer.state(uid).follows.isEmpty() })
        tap(btn)
        assertTrue(StandIn.idle { ApiServer.state(uid).follows.contains(1) })
    }

    @Test
    fun messagesReadAndDelete() {
        val a = tapOpen(menu().msgBtn, MsgAC::class.java).get()
        assertTrue(StandIn.idle { a.mHa.all.size == 3 })
        // Row positions are one more than indexes into mHa.all.
        val pos = 1 + a.mHa.all.indexOfFirst { it.id == 501 }
        val contL = row(a.rv, pos).findViewById<TextView>(com.zenledor.halfMin.R.id.contL)
        starts()
        (contL.text as android.text.Spanned).let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java)[0].onClick(contL) }
        assertEquals(AdAC::class.java.name, starts().last().component!!.className)
        assertTrue(StandIn.idle { ApiServer.messages(uid).first { it.get("id").asInt == 501 }.get("readStatus").asInt == 1 })
        tap(a.navLeftL) // 编辑
        // Selecting all and confirming the delete removes all three messages, on screen and on the
        // server.
        tap(a.allSelectL)
        tap(a.deletBtn)
        clearDgOk()
        assertTrue(StandIn.idle { "删除成功" in huds(a) && a.mHa.all.isEmpty() })
        assertTrue(ApiServer.messages(uid).isEmpty())
    }

    @Test
    fun settings() {
        val m = menu()
        val s = tapOpen(m.setBtn, SetAC::class.java).get()
        assertEquals(AcountAC::class.java.name, opened(s.acountBtn))
        tap(s.clearBtn)
        // Clearing the cache shows a message that mentions it.
        assertTrue(StandIn.idle { huds(s).any { it.contains("缓存") } })
        assertEquals(HLWeb::class.java.name, opened(s.agreeBtn))
        // Both entries open HLWeb; only isPrivateweb tells the privacy page from the agreement.
        assertFalse(isPrivateweb)
        assertEquals(HLWeb::class.java.name, opened(s.privateBtn))
        assertTrue(isPrivateweb)
        starts()
        tap(s.updateBtn)
        // The update screen opens after a wait, so the test polls for it.
        assertTrue(StandIn.idle { starts().lastOrNull()?.component?.className == UpdateAC::class.java.name })
        assertEquals(IdeabackAC::class.java.name, opened(s.sugessBtn))
        // Logging out finishes both settings and the menu, and home then shows its login button.
        tap(s.outBtn)
        assertTrue(isOuted())
        assertTrue(s.isFinishing && m.isFinishing)
        assertTrue(StandIn.idle { cvc.loginBtn.visibility == View.VISIBLE })
    }

    @Test
    fun accountNameBirthdayPasswordPhone() {
        val a = acount()
        a.nameET.setText("新名字abc")
        // IME_ACTION_DONE on nameET submits the name.
        a.nameET.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertTrue(StandIn.idle { ApiServer.user(uid).get("account").asString == "新名字abc" })
        tap(a.birthET)
        // The birthday picker is the newest dialog. find walks its views depth first.
        val d = ShadowDialog.getLatestDialog()
        fun find(v: View, f: (View) -> Boolean): View? = if (f(v)) v else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), f) } }
        (find(d.window!!.decorView) { it is DatePicker } as DatePicker).updateDate(2000, 0, 2)
        find(d.window!!.decorView) { it is TextView && it.text == "确定" }!!.performClick()
        assertTrue(StandIn.idle { ApiServer.user(uid).get("birthday").asString == "2000-01-02" })
        // password: SendCode 1002, verifyCode, new password
        val p = tapOpen(a.psdET, ANewPsdAC::class.java).get()
        tap(p.codeGetBtn)
        assertTrue(StandIn.idle { ApiServer.lastCode(StandIn.PHONE, 1002) != null })
        // The code sent to StandIn.PHONE is read back from ApiServer and typed in.
        p.codeET.setText(ApiServer.lastCode(StandIn.PHONE, 1002))
        tap(p.saveBtn)
        // Step 1 asks for the new password, still in codeET.
        assertTrue(StandIn.idle { p.step == 1 })
        p.codeET.setText("abc_12345")
        tap(p.saveBtn)
        assertTrue(StandIn.idle { p.isFinishing })
        // The server stores Utils.md5 of the typed password.
        assertEquals(Utils.md5("abc_12345"), ApiServer.user(uid).get("loginPassword").asString)
        // phone: SendCode 1003, PUT mobile
        val ph = tapOpen(a.phoneET, APhoneAC::class.java).get()
        // The new number gets its own type 1003 code before saving.
        ph.phoneET.setText("13900000055")
        tap(ph.codeGetBtn)
        assertTrue(StandIn.idle { ApiServer.lastCode("13900000055", 1003) != null })
        ph.codeET.setText(ApiServer.lastCode("13900000055", 1003))
        tap(ph.saveBtn)
        assertTrue(StandIn.idle { ph.isFinishing })
        assertEquals("13900000055", ApiServer.user(uid).get("mobile").asString)
    }

    @Test
    fun accountShortName() {
        val a = acount()
        a.nameET.setText("ab")
        a.nameET.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // A two-character name is refused with the length message, and the server keeps the old
        // name.
        assertTrue(StandIn.idle { "请输入3~15位的账户名" in huds(a) })
        assertEquals("半分用户", ApiServer.user(uid).get("account").asString)
    }

    @Test
    fun messageSwitches() {
        val s = tapOpen(menu().setBtn, SetAC::class.java).get()
        val a = tapOpen(s.msgBtn, MsgsetAC::class.java).get()
        // The switches show loaded state before any tap.
        assertTrue(StandIn.idle { a.mUser.isFocusBrandPush })
        tap(a.brandBtn)
        assertTrue(StandIn.idle { !ApiServer.user(uid).get("focusBrandPush").asBoolean })
        // Each switch changes only its own flag: turning off the brand switch leaves
        // couponExpiredPush on.
        assertTrue(ApiServer.user(uid).get("couponExpiredPush").asBoolean)
        tap(a.coupsBtn)
        assertTrue(StandIn.idle { !ApiServer.user(uid).get("couponExpiredPush").asBoolean })
        starts()
        tap(a.apnsBtn)
        // apnsBtn opens the system's notification settings for the app.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, starts().last().action)
    }

    @Test
    fun feedback() {
        val s = tapOpen(menu().setBtn, SetAC::class.java).get()
        val a = tapOpen(s.sugessBtn, IdeabackAC::class.java).get()
        assertTrue(StandIn.idle { a.v1.childCount == 4 })
        // The first type is preselected.
        assertEquals("功能建议", a.typeET.text.toString())
        tap(a.typeET)
        // Opening the type list and tapping child 2 picks the third type.
        tap(a.v1.getChildAt(2))
        assertEquals("卡券问题", a.typeET.text.toString())
        a.contET.setText("希望多些咖啡券")
        tap(a.saveBtn)
        assertTrue(StandIn.idle { ApiServer.feedback().size == 1 })
        val f = ApiServer.feedback()[0]
        // The third option is sent as type 3, one more than its child index.
        assertEquals(3, f.get("type").asInt)
        assertEquals("希望多些咖啡券", f.get("content").asString)
        assertTrue(a.isFinishing)
    }

    @Test
    fun companySite() {
        val a = tapOpen(menu().companyBtn, CompanyAC::class.java).get()
        starts()
        tap(a.bigL)
        val i = starts().last()
        // bigL opens the company site in a viewer through ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, i.action)
        assertEquals("https://company.example/", i.dataString)
    }

    /** n more messages for user 1 (copies of the first, ids 2000...) in the stand-in's store. */
    private fun addMsgs(n: Int) = synchronized(ApiServer::class.java) {
        // Reads ApiServer's static messages list by reflection, holding ApiServer's class lock
        // while it copies.
        @Suppress("UNCHECKED_CAST") val l = ApiServer::class.java.getDeclaredField("messages").apply { isAccessible = true }.get(null) as MutableList<JsonObject>
        // Each copy is a deep copy of the first message with id 2000 + k, so 20 copies take ids
        // 2000 to 2019.
        repeat(n) { k -> l += l[0].deepCopy().apply { addProperty("id", 2000 + k) } }
    }

    /** Page 1 (20 rows) shown; a load-more that fails stops the footer and keeps the page; the next one gets it. */
    private fun loadMoreFails(l: SmartRefreshLayout, page: () -> Int, size: () -> Int) {
        // Page 1 must be full, 20 rows, before testing.
        assertTrue(StandIn.idle { size() == 20 })
        // autoLoadMore has to start a load. The test then waits while offline until the page
        // number reaches 2.
        StandIn.offline { assertTrue(l.autoLoadMore()); StandIn.idle { page() == 2 } }
        assertTrue(StandIn.idle { l.state == RefreshState.None })
        // The failure leaves the page at 1, so the next load-more asks for page 2 again.
        assertEquals(1, page())
        l.autoLoadMore()
        assertTrue(StandIn.idle { size() > 20 })
    }

    @Test
    fun loadMoreFailure() {
        // 21 entries in each list give two pages.
        repeat(21) { ApiServer.state(uid).watchLater.add(11); ApiServer.state(uid).follows.add(1) }
        addMsgs(20)
        val m = menu()
        tapOpen(m.afterBtn, AfterAC::class.java).get().let { a -> loadMoreFails(a.mSmartRefreshLayout, { a.curPage }) { a.all.size } }
        tapOpen(m.followBtn, FollowAC::class.java).get().let { a -> loadMoreFails(a.mSmartRefreshLayout, { a.curPage }) { a.all.size } }
        tapOpen(m.msgBtn, MsgAC::class.java).get().let { a -> loadMoreFails(a.mSmartRefreshLayout, { a.curPage }) { a.mHa.all.size } }
    }

    @Test
    fun messagesDeleteOnPageTwo() {
        addMsgs(20)
        val a = tapOpen(menu().msgBtn, MsgAC::class.java).get()
        assertTrue(StandIn.idle { a.mHa.all.size == 20 })
        a.mSmartRefreshLayout.autoLoadMore()
        // 20 copies plus the 3 messages already there give 23: 20 on page 1 and 3 on page 2.
        assertTrue(StandIn.idle { a.mHa.all.size == 23 })
        tap(a.navLeftL) // 编辑
        val gone = a.mHa.all[0].id
        // Only the first row is selected.
        a.mHa.all[0].isSelected = true
        tap(a.deletBtn)
        val load = a.ndC; var loads = 0 // list answers after the confirm: only the reload of page 1
        // Counts each list answer while still passing it to the original handler.
        a.ndC = object : HttpMsgConsumer<Haq, Any?>() { override fun accept(v: Any?) { loads++; load.accept(v) } }
        clearDgOk()
        // After one is deleted, page 1 reloads and shows 20 again.
        assertTrue(StandIn.idle { "删除成功" in huds(a) && a.mHa.all.size == 20 })
        StandIn.idle(300) { false }
        // Exactly one list answer: only page 1 is reloaded.
        assertEquals(1, loads)
        assertFalse(a.mHa.all.any { it.id == gone })
        assertTrue(StandIn.idle { a.mSmartRefreshLayout.state == RefreshState.None })
        a.mSmartRefreshLayout.autoLoadMore()
        // Load-more then brings page 2, for 22 of the 22 left.
        assertTrue(StandIn.idle { a.mHa.all.size == 22 })
    }

    @Test
    fun feedbackWithoutTypes() {
        val s = tapOpen(menu().setBtn, SetAC::class.java).get()
        // Opened offline, so the feedback types fail to load and the failure message shows.
        val a = StandIn.offline { tapOpen(s.sugessBtn, IdeabackAC::class.java).get() }
        assertTrue(StandIn.idle { a.getString(com.zenledor.halfMin.R.string.failed) in huds(a) })
        tap(a.saveBtn)
        // Without types, saving sends nothing and the screen stays open.
        assertTrue(ApiServer.feedback().isEmpty())
        assertFalse(a.isFinishing)
    }
}
