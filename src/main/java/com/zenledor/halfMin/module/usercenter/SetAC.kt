/*
 * Settings screen: it inflates the layout, binds the views, sizes the top bar and gives each
 * button its action. The account and message buttons open the login flow while isOuted() is true
 * and their own screens otherwise. Logout clears stored login state, resets shared screens reached
 * through fourvc, mvc and cvc, and closes the top activities. updateDo asks the server for the
 * newest version, parses the reply into Haq, compares it with the installed version and either
 * reports that the app is current or passes the data to toUpdate. Request errors go to ndEro.
 */
package com.zenledor.halfMin.module.usercenter

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonSyntaxException
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.afterUIDo
import com.zenledor.halfMin.base.hudDo
import com.zenledor.halfMin.base.isOuted
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.versionCompare
import com.zenledor.halfMin.module.login.toLogin
import com.zenledor.halfMin.module.login.toUpdate
import com.zenledor.halfMin.module.main.HLWeb
import com.zenledor.halfMin.module.main.Haq
import com.zenledor.halfMin.module.main.cvc
import com.zenledor.halfMin.module.main.fourvc
import com.zenledor.halfMin.module.main.gsoner
import com.zenledor.halfMin.module.main.mvc
import com.zenledor.halfMin.module.main.isPrivateweb
import com.zenledor.halfMin.module.main.updateEnv
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpMsgConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.zenledor.halfMin.util.CacheDataManager
import com.zenledor.halfMin.util.SharePreferenceUtils
import com.zenledor.halfMin.util.UiUtil

/// 设置
/// 用户协议
/// 隐私协议
/// 更新
///
class SetAC :BaseMvpActivity<BasePresenter<*>>(){

    @BindView(R.id.tool_bar_title) public lateinit var navTitleL: TextView
    @BindView(R.id.navV) public lateinit var navV: View

    @BindView(R.id.acountBtn) public lateinit var acountBtn: ImageButton
    @BindView(R.id.msgBtn) public lateinit var msgBtn: ImageButton
    @BindView(R.id.clearBtn) public lateinit var clearBtn: ImageButton
    @BindView(R.id.agreeBtn) public lateinit var agreeBtn: ImageButton
    @BindView(R.id.privateBtn) public lateinit var privateBtn: ImageButton
    @BindView(R.id.updateBtn) public lateinit var updateBtn: ImageButton
    @BindView(R.id.sugessBtn) public lateinit var sugessBtn: ImageButton
    @BindView(R.id.outBtn) public lateinit var outBtn: ImageButton


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.set_ac)

        // Must run after setContentView and before any @BindView field is read, because these
        // lateinit fields stay unset until binding.
        ButterKnife.bind(this)


        // The status bar height is converted from px to dp so it can be capped at 40dp. A 24dp bar
        // gives a 70dp top bar (46 + 24), and a 50dp bar is capped to 86dp.
        val statusH = ConvertUtils.px2dp(UiUtil.getStatusBarHeight(tac()).toFloat())
        navV.layoutParams.height = ConvertUtils.dp2px(46f) + ConvertUtils.dp2px(Math.min(statusH, 40).toFloat())
        navV.background = ContextCompat.getDrawable(this,R.color.wbk8)
        navTitleL.text = "设置"



        acountBtn.setOnClickListener {
            if (isOuted()) {
                toLogin()
            }else {
                startActivity(Intent(this, AcountAC::class.java))
            }

        }

        msgBtn.setOnClickListener {
            if (isOuted()) {
                toLogin()
            }else {
                startActivity(Intent(tac(), MsgsetAC::class.java))
            }

        }

        // The cache size is read before clearAllCache runs, so the message shows the amount that
        // was present before clearing.
        clearBtn.setOnClickListener {
            val size = CacheDataManager.getTotalCacheSize(this)
            // Only "0.00M" counts as empty; otherwise "B" is appended, so "1.25M" shows as "1.25MB".
            if (size == "0.00M"){
                "无缓存可清除".hudDo()
            }else {
                ("已清除缓存"+ size+ "B").hudDo()
            }
            // Clearing runs in both branches, even when nothing was reported.
            CacheDataManager.clearAllCache(this)
        }

        agreeBtn.setOnClickListener {
            // isPrivateweb is set before starting HLWeb; false here, true for the privacy button.
            isPrivateweb = false
            startActivity(Intent(tac(),HLWeb::class.java))
        }

        privateBtn.setOnClickListener {
            isPrivateweb = true
            startActivity(Intent(tac(),HLWeb::class.java))
        }


        updateBtn.setOnClickListener { updateDo() }

        sugessBtn.setOnClickListener { startActivity(Intent(this,IdeabackAC::class.java)) }

        outBtn.setOnClickListener {
            // Logging out again is a no-op while already logged out.
            if (isOuted()) {
                return@setOnClickListener
            }
            SharePreferenceUtils.logout()
            // The icon is set right after logout(), so it shows the logged-out image straight away
            // without waiting for onResume.
            outBtn.setImageResource(if (isOuted()) R.mipmap.outed else R.mipmap.out)
            afterUIDo(300) {
                "退出登录".hudDo()
            }

            // The pager on fourvc goes back to its first page. The !! requires fourvc to be set
            // whenever this button can be pressed.
            fourvc!!.pagerV.currentItem = 0
            mvc?.loginedDo()
            cvc?.loginDo()
            ActivityUtils.getTopActivity().finish()
            ActivityUtils.getTopActivity().finish()
        }

    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so the icon matches the current login state after returning
        // from login or account screens.
        outBtn.setImageResource(if (isOuted()) R.mipmap.outed else R.mipmap.out)
    }

    /**
     * The request is bound with bindAutoDispose, so the subscription is disposed with this
     * activity. A reply only has an effect when it parses and its code is "200".
     */
    fun updateDo() {
        NetWork.api.newestVersion(1, updateEnv)
            .compose(RxScheduler.Flo_io_main())
            .`as`(bindAutoDispose())
            .subscribe(object :HttpMsgConsumer<Haq,Any?>(){
                override fun accept(v: Any?) {
                    var haq:Haq?  = null
                    try {
                         // The untyped payload is serialised back to JSON and parsed as Haq. A
                         // JsonSyntaxException leaves haq null, so nothing is shown to the user.
                         haq = gsoner.fromJson(GsonUtils.toJson(v), Haq::class.java)
                    } catch (e: JsonSyntaxException) { }

                    if (haq != null) {
                        if (haq.code == "200"){
                            // Compared part by part with the installed version name: "1.2.10"
                            // is below "1.3.0".
                            val newestVersion = haq.data!!.version
                            val appVersion = AppUtils.getAppVersionName()
                            if (versionCompare(appVersion, newestVersion) >= 0) {
                                "当前已是最新".hudDo()
                            }else {
                                // isForceUpdate is cleared on the parsed data before toUpdate is
                                // called.
                                haq.data!!.isForceUpdate = false
                                toUpdate(haq.data!!)
                            }
                        }
                    }

                }
            }, ndEro)
    }

    /**
     * This is the error consumer passed as the second argument to subscribe in updateDo. After the
     * base handling, it hides any loading indicator and shows the failure string resource.
     */
    var ndEro: HttpConsumer<Throwable, Throwable> = object : HttpConsumer<Throwable, Throwable>("/api/java-banquet-offer/portal/banquetScheme/getPayPrice") {
        override fun accept(v: Throwable) {
            super.accept(v)
            hideLoading();
            getResources().getString(R.string.failed).hudDo();
        }
    }

    /**
     * This handler is bound by ButterKnife to the back button in the top bar and closes only this
     * activity.
     */
    @OnClick(R.id.navBackBtn)
    fun backDo() {
        finish()
    }
}
