/*
 * Drives the app's start from the launcher activity FourAr under Robolectric and checks each
 * branch a user meets: the splash and its launch report, the consent dialog and its links, the
 * login screen, the update screen, recreation, deep-link wake-ups and push messages. Before each
 * test, setUp calls StandIn.start, sets the shared isStart, wxapi and mWBAPI, and empties the
 * started-activity queue; after each, tearDown calls StandIn.forgetPrefs. FourAr only requests the
 * other screens, so the tests build them by hand from the recorded intents. Outcomes are read back
 * from ApiServer, shared preferences and module-level values such as adId, brandId and
 * isPrivateweb.
 */
package com.zenledor.halfMin.module.login

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import apiserver.ApiServer
import cn.jpush.android.api.JPushInterface
import com.fm.openinstall.model.AppData
import com.google.gson.JsonObject
import com.zenledor.halfMin.R
import com.zenledor.halfMin.StandIn
import com.zenledor.halfMin.module.find.AdAC
import com.zenledor.halfMin.module.find.adId
import com.zenledor.halfMin.module.main.FourAr
import com.zenledor.halfMin.module.main.HLWeb
import com.zenledor.halfMin.module.main.cvc
import com.zenledor.halfMin.module.main.isPrivateweb
import com.zenledor.halfMin.module.main.mWBAPI
import com.zenledor.halfMin.module.main.wxapi
import com.zenledor.halfMin.module.ourstory.BrandAC
import com.zenledor.halfMin.module.ourstory.brandId
import com.zenledor.halfMin.module.usercenter.SetAC
import com.zenledor.halfMin.util.ObserverManager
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
import org.robolectric.shadows.ShadowDialog

/** The start as a user meets it, from the launcher FourAr, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * isStart is true here, unlike the other test classes, and start_tabsSplashAndLaunchReport
     * expects StartAC as the first start. wxapi and mWBAPI are cleared so
     * firstRun_agreeStoresConsentAndStartsSdks can see that agreeing sets them. Counting the
     * sequence pulls nextStartedActivity until it returns null, which leaves no intent from an
     * earlier test in the queue.
     */
    @Before fun setUp() {
        StandIn.start(); isStart = true; wxapi = null; mWBAPI = null
        generateSequence { shadowOf(app).nextStartedActivity }.count()
    }

    @After fun tearDown() = StandIn.forgetPrefs()

    /**
     * With no intent, buildActivity makes a plain launch; setup takes the activity through create,
     * start and resume and makes it visible.
     */
    private fun launch(i: Intent? = null) = Robolectric.buildActivity(FourAr::class.java, i).setup()
    /** Advances the app's clock by ms (20 ms steps), the network answering meanwhile. */
    private fun after(ms: Long) = repeat((ms / 20).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(2) }
    /**
     * Unlike after, which only advances time, wait hands cond to StandIn.idle with a limit of 8000
     * and advances the main looper 20 ms before each check. Its Boolean is what the tests assert,
     * so update_notNewer_noScreen relies on it coming back false when UpdateAC never starts.
     */
    private fun wait(cond: () -> Boolean) = StandIn.idle(8000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); cond() }
    /**
     * Grows over the whole test: each starts() call appends the newly drained intents, so first()
     * stays the earliest start and last() the latest.
     */
    private val started = mutableListOf<Intent>()
    private fun starts(): List<String> {
        // nextStartedActivity hands back the most recent intent first, so the drained batch is
        // reversed into start order before it is appended.
        started += generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()
        // An intent without a component, such as the ACTION_VIEW download link, is named by its
        // action instead; the !! fails the test if it has neither.
        return started.map { it.component?.className ?: it.action!! }
    }
    /**
     * FIRST_AGREE false is how consent already given is stored; the tests read the key with
     * default true, which stands for a first run.
     */
    private fun agreed() = SharePreferenceUtils.putBoolean(app, "FIRST_AGREE", false)
    /**
     * Reaches the private static newestVersion JsonObject in ApiServer by reflection and sets one
     * property as a string, so version("isForceUpdate", true) stores "true".
     */
    private fun version(f: String, v: Any) = ApiServer::class.java.getDeclaredField("newestVersion")
        .apply { isAccessible = true }.get(null).let { (it as JsonObject).addProperty(f, v.toString()) }

    @Test fun start_tabsSplashAndLaunchReport() {
        val a = launch().get()
        assertEquals(listOf("主页", "我的"), (0..1).map { a.tabV.getTabAt(it)!!.text.toString() })
        assertEquals(View.VISIBLE, a.searchBtn.visibility)
        assertEquals(StartAC::class.java.name, starts().first())
        // StartAC is only requested by FourAr, so it is built from that recorded intent; its
        // launch report must carry the JPush registration id as deviceId.
        val splash = Robolectric.buildActivity(StartAC::class.java, started.first()).setup().get()
        assertTrue(wait { ApiServer.launches().isNotEmpty() })
        assertEquals(JPushInterface.getRegistrationID(app), ApiServer.launches()[0].get("deviceId").asString)
        assertFalse(splash.isFinishing)
        // The splash is still open before this; 3200 ms, 160 steps of after, is enough for it to
        // finish on its own.
        after(3200)
        assertTrue(splash.isFinishing)
    }

    @Test fun firstRun_agreeStoresConsentAndStartsSdks() {
        // 4600 ms runs past the splash, and on a first run the consent dialog AgreeDG is then the
        // latest dialog.
        launch(); after(4600)
        val dg = ShadowDialog.getLatestDialog() as AgreeDG
        assertTrue(dg.isShowing)
        dg.okBtn.performClick()
        assertFalse(dg.isShowing)
        assertFalse(SharePreferenceUtils.getBoolean(app, "FIRST_AGREE", true))
        assertNotNull(wxapi); assertNotNull(mWBAPI)
        // A second launch after consent must not show a new dialog, so the latest dialog is still
        // the one dismissed above.
        launch(); after(4600)
        assertSame(dg, ShadowDialog.getLatestDialog())
    }

    @Test fun firstRun_refuseClosesApp() {
        val a = launch().get(); after(4600)
        (ShadowDialog.getLatestDialog() as AgreeDG).noBtn.performClick()
        assertTrue(a.isFinishing)
        // Refusing leaves FIRST_AGREE unwritten, so the default true still reads as a first run.
        assertTrue(SharePreferenceUtils.getBoolean(app, "FIRST_AGREE", true))
    }

    @Test fun firstRun_linksOpenAgreementAndPrivacy() {
        launch(); after(4600)
        val dg = ShadowDialog.getLatestDialog() as AgreeDG
        // HLWeb is built without an intent, so the page it loads follows the module-level
        // isPrivateweb that each link sets: false gives the user agreement, true the privacy
        // policy.
        dg.agreeBtn.performClick()
        assertFalse(isPrivateweb)
        assertEquals(HLWeb::class.java.name, starts().last())
        val web = Robolectric.buildActivity(HLWeb::class.java).setup().get()
        assertTrue(shadowOf(web.webV).lastLoadedUrl.endsWith("useragreement"))
        dg.privateBtn.performClick()
        assertTrue(isPrivateweb)
        assertTrue(shadowOf(Robolectric.buildActivity(HLWeb::class.java).setup().get().webV).lastLoadedUrl.endsWith("privacypolicy"))
    }

    @Test fun laterStart_loggedOut_opensLogin() {
        agreed(); launch(); after(4600)
        // agreed() makes this a later start, so no consent dialog exists at all and the logged-out
        // start ends on LoginActivity.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(LoginActivity::class.java.name, starts().last())
    }

    /**
     * Shared path to the update screen: consent given and a session from StandIn.login, so the
     * start reaches the version check; UpdateAC is built once its start is recorded.
     */
    private fun updateScreen(): UpdateAC {
        agreed(); StandIn.login(); launch(); after(4600)
        assertTrue(wait { UpdateAC::class.java.name in starts() })
        return Robolectric.buildActivity(UpdateAC::class.java).setup().get()
    }

    @Test fun update_newer_showsTextAndOpensDownload() {
        val u = updateScreen()
        assertEquals("1. 新增话题\n2. 修复已知问题", u.nameL.text.toString())
        val url = ApiServer.baseUrl() + "files/app/halfMin-9.9.9.apk"
        // Registers a browser activity for the download link so the ACTION_VIEW that okBtn starts
        // resolves; the URL is then read straight from the next started intent.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        u.okBtn.performClick()
        assertEquals(url, shadowOf(app).nextStartedActivity.dataString)
        u.onBackPressed()
        assertTrue(u.isFinishing)
    }

    @Test fun update_forced_cannotLeave() {
        // With a forced update the navigation bar is gone and back is ignored, so the screen
        // cannot be left.
        version("isForceUpdate", true)
        val u = updateScreen()
        assertEquals(View.GONE, u.navV.visibility)
        u.onBackPressed()
        assertFalse(u.isFinishing)
    }

    @Test fun update_notNewer_noScreen() {
        version("version", "0.0.1")
        agreed(); StandIn.login(); launch(); after(4600)
        assertFalse(wait { UpdateAC::class.java.name in starts() })
    }

    @Test fun update_versionsComparedPartByPart_atStartAndInSettings() {
        // Installed 1.2.10 against 1.3.0: the parts compare 1 = 1, then 2 < 3, so the server
        // version is newer; UpdateAC must open both at start and from SetAC's update button, two
        // starts in all.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.2.10"
        version("version", "1.3.0")
        updateScreen()
        Robolectric.buildActivity(SetAC::class.java).setup().get().updateBtn.performClick()
        assertTrue(wait { starts().count { it == UpdateAC::class.java.name } == 2 })
    }

    @Test fun recreated_tabsReachShownPages_oldScreenNoLongerObserves() {
        agreed(); val c = launch(); val old = c.get()
        // recreate destroys the first FourAr and makes a new one; selecting the Coupons tab must
        // then bind cvc to the new activity.
        val a = c.recreate().get()
        a.tabV.getTabAt(1)!!.select(); after(200)
        assertSame(a, cvc.activity)
        // ObserverManager keeps its observers in a private list, read by reflection; the destroyed
        // activity must no longer be in it.
        assertFalse(old in ObserverManager::class.java.getDeclaredField("observers").apply { isAccessible = true }.get(ObserverManager.getInstance()) as List<*>)
    }

    @Test fun wakeUp_opensAdOrBrand() {
        val wake = { t: Int, id: Int -> Intent(Intent.ACTION_VIEW, Uri.parse("halfmin://wakeup?data=" +
            Uri.encode("{\"wakeType\":$t,\"id\":\"$id\"}"))) }
        // the link as the system hands it on: to the activity the package manager finds for it
        val found = app.packageManager.queryIntentActivities(wake(1, 12), 0).single().activityInfo
        assertEquals(FourAr::class.java.name, found.name)
        val c = launch(wake(1, 12).setClassName(found.packageName, found.name))
        assertEquals(AdAC::class.java.name, starts().last()); assertEquals(12, adId)
        // newIntent delivers the second link to the running FourAr rather than to a new instance;
        // 100 ms lets it be handled.
        c.newIntent(wake(2, 1)); after(100)
        assertEquals(BrandAC::class.java.name, starts().last()); assertEquals(1, brandId)
        c.get().wakeUpAdapter.onWakeUp(AppData("{\"wakeType\":1}"))                  // no id: nothing opens
        assertEquals(BrandAC::class.java.name, starts().last())
    }

    @Test fun push_registerReportsLaunch_openOpensAdOrBrand() {
        launch()
        // Sends the JPush receive broadcast limited to this package, with EXTRA_KIND choosing the
        // event and EXTRA_EXTRA its JSON, then runs 100 ms so the receiver has acted before the
        // next assertion.
        val push = { kind: String, extras: String? -> app.sendBroadcast(Intent(JPushInterface.ACTION_RECEIVE_MESSAGE)
            .addCategory(app.packageName).setPackage(app.packageName)
            .putExtra(JPushInterface.EXTRA_KIND, kind).putExtra(JPushInterface.EXTRA_EXTRA, extras)); after(100) }
        push(JPushInterface.KIND_REGISTRATION, null)
        // A registration event must bring a launch report whose deviceId is the registration id.
        assertTrue(wait { ApiServer.launches().any { it.get("deviceId").asString == JPushInterface.getRegistrationID(app) } })
        // Type 101 with adId opens AdAC and type 201 with brandId opens BrandAC; the ids arrive as
        // strings and are asserted as ints.
        push(JPushInterface.KIND_NOTIFICATION_OPENED, "{\"type\":\"101\",\"adId\":\"13\"}")
        assertEquals(AdAC::class.java.name, starts().last()); assertEquals(13, adId)
        push(JPushInterface.KIND_NOTIFICATION_OPENED, "{\"type\":\"201\",\"brandId\":\"2\"}")
        assertEquals(BrandAC::class.java.name, starts().last()); assertEquals(2, brandId)
    }
}
