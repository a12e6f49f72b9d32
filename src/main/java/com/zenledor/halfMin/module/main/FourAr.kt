/*
 * Hosts the app's two-tab main screen: a ViewPager of home and "mine" pages kept in step with a
 * TabLayout, plus a search button that opens a different search screen per page. On creation it
 * publishes itself in the global fourvc, shows the start screen once, and after fixed delays
 * either asks for agreement, sends the user to login, or checks the server for a newer version.
 * Install wake-up data arriving in onCreate or onNewIntent is parsed as JSON and opens an ad or a
 * brand page. Selecting the second tab also drives the coupons page's menu button and animations.
 */
package com.zenledor.halfMin.module.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.fm.openinstall.OpenInstall
import com.fm.openinstall.listener.AppWakeUpAdapter
import com.fm.openinstall.model.AppData
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonSyntaxException
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.afterUIDo
import com.zenledor.halfMin.base.animGrow
import com.zenledor.halfMin.base.animHide
import com.zenledor.halfMin.base.fsb
import com.zenledor.halfMin.base.fsm
import com.zenledor.halfMin.base.hudDo
import com.zenledor.halfMin.base.isOuted
import com.zenledor.halfMin.base.lanchNetDo
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.versionCompare
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.module.find.FindAC
import com.zenledor.halfMin.module.find.toAd
import com.zenledor.halfMin.module.login.StartAC
import com.zenledor.halfMin.module.login.isStart
import com.zenledor.halfMin.module.login.toAgree
import com.zenledor.halfMin.module.login.toLogin
import com.zenledor.halfMin.module.login.toUpdate
import com.zenledor.halfMin.module.ourstory.toBrand
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpMsgConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.zenledor.halfMin.util.SharePreferenceUtils
import com.zenledor.halfMin.util.UiUtil
import com.umeng.socialize.UMShareAPI
import kotlin.math.min
import com.sina.weibo.sdk.openapi.IWBAPI
import com.tencent.mm.opensdk.openapi.IWXAPI

class  FourAr : BaseMvpActivity<BasePresenter<*>>() {

    @BindView(R.id.pagerV)
    lateinit var pagerV: ViewPager
    @BindView(R.id.tabV)
    lateinit var tabV: TabLayout
    @BindView(R.id.searchBtn)
    lateinit var searchBtn: ImageView
    @BindView(R.id.topV)
    lateinit var topV: View
    @BindView(R.id.v1)
    lateinit var v1: View

    /**
     * Built in onCreate before the tab listener exists; that listener reads its coupons page on
     * every tab change.
     */
    private lateinit var mPager: FourACAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ac_fourar)
        ButterKnife.bind(this)
        fourvc = this
        // The status bar height is turned into dp and capped at 40 before being set back in px, so
        // a 24dp bar gives a 24dp spacer while a 48dp bar gives only 40dp.
        val statusHeight: Int = ConvertUtils.px2dp(UiUtil.getStatusBarHeight(this).toFloat())
        topV.layoutParams.height =ConvertUtils.dp2px(min(statusHeight,40).toFloat())
        // The flag is cleared before launching, so a later onCreate in the same process skips the
        // start screen.
        if (isStart) {
            isStart = false
            startActivity(
                Intent(
                    applicationContext,
                    StartAC::class.java
                )
            )
        }
        // Agreement takes priority: FIRST_AGREE defaults to true when unset, so a fresh install
        // goes to toAgree. Login is checked next, and the version check runs only for an agreed,
        // logged-in user.
        afterUIDo(4500) {
            if (SharePreferenceUtils.getBoolean(tac(), "FIRST_AGREE", true)) toAgree() else if (isOuted()) {
                toLogin()
            } else {
                updateDo()
            }
        }


        afterUIDo(1000) {
            // The registration id is read after a one-second delay and handed to lanchNetDo.
            val id: String = JPushInterface.getRegistrationID(this@FourAr)
            lanchNetDo(id)
            println("jjj $jiguangRegistrationId")
        }
        mPager = FourACAdapter(supportFragmentManager)
        pagerV.adapter = mPager
        loadTabs()
        // Swipes move the tab indicator through this listener, while taps move the pager through
        // the tab listener in loadTabs; both are needed to keep them in step.
        pagerV.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabV))

        // Wake-up data is handled here on a cold start and again in onNewIntent when the activity
        // is already running.
        OpenInstall.getWakeUp(intent, wakeUpAdapter)
    }

    override fun onResume() {
        super.onResume()
        // The tab bar and search button are shown again each time the screen returns to the
        // foreground.
        afterUIDo(500) {
            tabVControl(true)
        }
    }

    /**
     * Page 0 goes to mvc, any other page to cvc.
     */
    fun topVDo() {
        if (pagerV.currentItem == 0)
            mvc?.topVDo()
        else{
            cvc?.topVDo()}
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        //在这里处理intent！！！
        OpenInstall.getWakeUp(intent, wakeUpAdapter)
    }

    //此处为wakeupAdapter
    var wakeUpAdapter: AppWakeUpAdapter = object : AppWakeUpAdapter() {
        override fun onWakeUp(appData: AppData) {
            println("wakeupData ${appData.toString()}")
            //获取自定义数据
            val data = appData.getData()
            // Malformed JSON is turned into null, and the handler then returns without opening
            // anything.
            val ha: InfoHa? = try {
                gsoner.fromJson(data, InfoHa::class.java)
            } catch (e: JsonSyntaxException) {
                null
            } ?: return
            // wakeType 1 opens an ad, and any other value opens a brand. Data without a numeric id
            // opens nothing.
            val id = ha?.id?.toIntOrNull() ?: return
            if (ha.wakeType == 1)
                toAd(id)
            else
                toBrand(id, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results are forwarded to the share SDK so it can finish its share or login
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    @OnClick(R.id.searchBtn)
    fun toSearch() {
        vibrate()
        // Page 0 opens the general search, and any other page opens the coupons search.
        if (pagerV.currentItem == 0)
            startActivity(Intent(this, FindAC::class.java))
        else{
            startActivity(Intent(this, CouponsFindAC::class.java))
        }
    }

    private fun loadTabs() {
        val titles = arrayOf("主页", "我的")
        for (currentPosition in 0..1) {
            val tab = tabV.newTab()
            tab.text = titles[currentPosition]
            tab.customView = getTabView(currentPosition, titles)
            tabV.addTab(tab)
        }
        // The listener is registered only after both tabs are added, so the initial selection
        // never reaches it; this call gives the starting tab its selected typeface directly.
        updateTabTextView(
            tabV.getTabAt(tabV.selectedTabPosition)!!, true,
            R.color.white,
            R.color.white
        )
        tabV.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tapping a tab moves the pager to the same position.
                pagerV.currentItem = tab.position
                updateTabTextView(
                    tab, true, R.color.white,
                    R.color.white
                )
                afterUIDo(100) { tabVControl(true) }
                val coupons: Coupons = mPager.coupons
                // For the second tab, an empty coupon list triggers loginDo, otherwise the entry
                // animation starts; leaving for any other tab calls coupsAnimPre instead.
                if (tab.position == 1) {
                    afterUIDo(100) {
                        coupons.menuBtn.animGrow()
                    }
                    if (coupons.all.isEmpty())
                        coupons.loginDo()
                    else
                        coupons.coupsAnimStart()
                } else
                    coupons.coupsAnimPre()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabTextView(
                    tab, false,
                    R.color.white,
                    R.color.white
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }


    /**
     * Shows or hides the tab bar and search button together, so they are never out of step.
     */
    fun tabVControl(isGrow: Boolean) {
        if (isGrow) {
            tabV.animGrow()
            searchBtn.animGrow()
        } else {
            tabV.animHide()
            searchBtn.animHide()
        }
    }

    private fun getTabView(currentPosition: Int, strings: Array<String>): View {
        // Inflated with no parent, so the tab takes over the view's layout.
        val v = LayoutInflater.from(applicationContext).inflate(R.layout.item_main_tab, null)
        val tv = v.findViewById<View>(R.id.tab_item_textview) as TextView
        tv.text = strings[currentPosition]
        return v
    }

    private fun updateTabTextView(
        tab: TabLayout.Tab,
        isSelect: Boolean,
        textSelectColor: Int,
        textUnSelectColor: Int
    ) {
        // Tabs without a custom view are left unchanged. Selected tabs get the fsb typeface and
        // unselected ones fsm; both are force-unwrapped and must already be set.
        if (tab.customView != null) {
            if (isSelect) {
                val view: TextView =
                    tab.customView!!.findViewById<View>(R.id.tab_item_textview) as TextView
                view.typeface = fsb!!
                view.text = tab.text
            } else {
                val view: TextView =
                    tab.customView!!.findViewById<View>(R.id.tab_item_textview) as TextView
                view.typeface = fsm!!
                view.text = tab.text
            }
        }
    }


    /**
     * Versions are compared part by part: local "1.2.10" is below server "1.3.0", so an update is
     * offered. A non-"200" code or a malformed body does nothing.
     */
    fun updateDo() {
        // Called from onCreate's delayed block only once agreement and login are settled.
        with(NetWork.api.newestVersion(1,updateEnv)) {
            compose(RxScheduler.Flo_io_main()).//这里变成主线程
            `as`(bindAutoDispose())
                .subscribe(object : HttpMsgConsumer<Haq, Any>() {
                    override fun accept(v: Any) {
                        val haq: Haq? = try {
                            // The untyped response is serialised back to JSON and parsed again as
                            // Haq; a parse failure yields null and returns.
                            gsoner.fromJson(GsonUtils.toJson(v), Haq::class.java)
                        } catch (e: JsonSyntaxException) {
                            null
                        } ?: return
                        if (haq?.code == "200") {
                            // A "200" response must carry data with a version, or the force-unwrap
                            // throws.
                            val versionCode = haq!!.data!!.version
                            val localVersion = AppUtils.getAppVersionName()
                            if (versionCompare(localVersion, versionCode) < 0)
                                toUpdate(haq!!.data!!)
                        }
                    }
                }, ndEro)
        }
    }

    /**
     * Shared error handler for the version request: after the base handling it hides any loading
     * indicator and shows the failure message.
     */
    var ndEro: HttpConsumer<Throwable, Throwable> = object : HttpConsumer<Throwable, Throwable>("/api/java-banquet-offer/portal/banquetScheme/getPayPrice") {
        override fun accept(v: Throwable) {
            super.accept(v)
            hideLoading()
            getString(R.string.failed).hudDo()
        }
    }



    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Empty and without a super call, so the back key never closes this screen.
     */
    override fun onBackPressed() {
    }


}

/**
 * Assigned in onCreate; reading it before any instance is created throws an uninitialised-property
 * exception.
 */
lateinit var fourvc: FourAr
var jiguangRegistrationId = ""
/**
 * JvmField exposes these as plain static fields so Java code can reach them without getters; both
 * stay null until something assigns them.
 */
@JvmField
var mWBAPI: IWBAPI? = null
@JvmField
var wxapi: IWXAPI? = null
