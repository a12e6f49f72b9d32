/*
 * Settings screen with three push switches: two account-level ones kept on the server and one that
 * mirrors whether the system allows notifications for the app. On create it sizes the nav bar,
 * loads the user for the saved login id and wires the switches. Each server toggle sends an InfoHa
 * holding only the flipped field. The initial load and each update replace mUser with the server's
 * copy on code "200" and redraw through updateView. The system switch only opens the OS
 * notification settings, and onResume redraws so its icon follows what the user changed there.
 * Errors from both calls go to ndEro.
 */
package com.zenledor.halfMin.module.usercenter

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.core.app.NotificationManagerCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.blankj.utilcode.util.ConvertUtils
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.hudDo
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.bean.UserBean
import com.zenledor.halfMin.module.main.InfoHa
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpMConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.zenledor.halfMin.util.SharePreferenceUtils
import com.zenledor.halfMin.util.UiUtil

class MsgsetAC : BaseMvpActivity<BasePresenter<*>>() {

    @BindView(R.id.navV)
    lateinit var navV: View
    @BindView(R.id.brandBtn)
    lateinit var brandBtn: ImageView
    @BindView(R.id.coupsBtn)
    lateinit var coupsBtn: ImageView
    @BindView(R.id.apnsBtn)
    lateinit var apnsBtn: ImageView

    /**
     * Starts as a fresh UserBean, so until netUser succeeds the two server switches are drawn from
     * its default values.
     */
    var mUser = UserBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.msgset_ac)
        ButterKnife.bind(this)

        // The height is converted to dp so it can be capped at 40 before converting back. For
        // example, a 24dp status bar gives a 46 + 24 = 70dp nav bar, while a 50dp one is capped,
        // giving 86dp.
        val statusDpHeight = ConvertUtils.px2dp(UiUtil.getStatusBarHeight(tac()).toFloat())

        navV.layoutParams.height = ConvertUtils.dp2px(46f) + ConvertUtils.dp2px(statusDpHeight.coerceAtMost(40).toFloat())

        netUser(SharePreferenceUtils.getLoginedUserId())

        brandBtn.setOnClickListener {
            // The update carries only the field that changed. mUser and the icon change only on a
            // "200" reply, which replaces mUser with the server's copy.
            val ha = InfoHa()
            ha.focusBrandPush = !mUser.isFocusBrandPush

            userUpdate(ha)
        }

        coupsBtn.setOnClickListener {
            val ha = InfoHa()
            ha.couponExpiredPush = !mUser.isCouponExpiredPush

            userUpdate(ha)
        }

        // 通知设置
        apnsBtn.setOnClickListener {
            val intent = Intent()
            // Any exception from building or starting the settings intent is printed and
            // swallowed, and the screen stays as it is.
            try {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, applicationInfo.uid)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        updateView()
    }

    fun updateView() {
        brandBtn.setImageResource(if (mUser.isFocusBrandPush) R.mipmap.msg_open else R.mipmap.msg_close)
        coupsBtn.setImageResource(if (mUser.isCouponExpiredPush) R.mipmap.msg_open else R.mipmap.msg_close)

        // Queried on every call rather than stored, because the permission can change outside the
        // app while this screen is paused.
        apnsBtn.setImageResource(if (NotificationManagerCompat.from(this).areNotificationsEnabled().not()) R.mipmap.msg_close else R.mipmap.msg_open)
    }

    /**
     * A single instance serves as the error callback for both userUpdate and netUser. It calls
     * hideLoading and shows the failed string through hudDo.
     */
    var ndEro = object : HttpConsumer<Throwable, Throwable>("/api/java-banquet-offer/portal/banquetScheme/getPayPrice") {
        override fun accept(v: Throwable) {
            super.accept(v)

            hideLoading()
            resources.getString(R.string.failed).hudDo()
        }

    }

    fun userUpdate(nha: InfoHa) {
        NetWork.api.userInfoUpdate(SharePreferenceUtils.getLoginedUserId(), nha)
                .compose(RxScheduler.Flo_io_main())
                .`as`(this.bindAutoDispose())
                .subscribe(object : HttpMConsumer<UserBean, Any>("getWeb") {
                    override fun accept(v: Any) {
                        super.accept(v)
                        // Any code other than "200" leaves mUser and the icons unchanged and only
                        // logs the tips field.
                        if (t.code == "200") {
                            mUser = t.data
                            updateView()
                        } else {
                            println("login userinfo ${t.tips}")
                        }
                    }
                }, ndEro)
    }

    /**
     * Called once from onCreate. onResume's updateView can run before the reply arrives and draw
     * from the empty mUser, so the success branch redraws again.
     */
    fun netUser(userid: Int) {
        NetWork.api.getUser(userid)
                .compose(RxScheduler.Flo_io_main())
                .`as`(this.bindAutoDispose())
                .subscribe(object : HttpMConsumer<UserBean, Any>("getWeb") {
                    override fun accept(v: Any) {
                        super.accept(v)
                        if (t.code == "200") {
                            mUser = t.data
                            updateView()
                        } else {
                            println("login userinfo ${t.tips}")
                        }
                    }
                }, ndEro)
    }

    @OnClick(R.id.navBackBtn)
    fun bakcDo() {
        finish()
        vibrate()
    }
}
