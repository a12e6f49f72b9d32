/*
 * The account screen fetches the logged-in user on every resume and shows the account name, a
 * masked phone number, the birthday and whether a password is set. Editing the name or picking a
 * birthday sends a partial InfoHa to the server. Both the fetch (netUser) and the update
 * (userUpdate) replace mUser with the server's reply and redraw through updateView. Phone and
 * password taps lead elsewhere. The back button first collapses the v1 panel before it closes the
 * activity.
 */
package com.zenledor.halfMin.module.usercenter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.ConvertUtils
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.KeyboardktUtils
import com.zenledor.halfMin.base.afterUIDo
import com.zenledor.halfMin.base.animGrow
import com.zenledor.halfMin.base.animHide
import com.zenledor.halfMin.base.hudDo
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.bean.UserBean
import com.zenledor.halfMin.module.login.areaLCur
import com.zenledor.halfMin.module.main.InfoHa
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpMConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.zenledor.halfMin.util.SharePreferenceUtils
import com.zenledor.halfMin.util.UiUtil
import java.text.SimpleDateFormat

class AcountAC : BaseMvpActivity<BasePresenter<*>>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.acount_ac)
        ButterKnife.bind(this)
        // The status bar height in dp is capped at 40 and added to a 46dp bar. A 24dp status bar
        // gives 70dp, and a 50dp one is capped to 86dp.
        var statusH = ConvertUtils.px2dp(UiUtil.getStatusBarHeight(tac()).toFloat())
        navV.layoutParams.height = ConvertUtils.dp2px(46f) + ConvertUtils.dp2px(Math.min(statusH, 40).toFloat())

        nameET.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Only lengths 3 to 15 pass. For example, 2 or 16 characters show the hint and
                // send nothing.
                if (nameET.text.length < 3 || nameET.text.length >= 16) {
                    "请输入3~15位的账户名".hudDo()
                } else {
                    nameET.clearFocus()
                    KeyboardktUtils.hideKeyboard(navV)
                    // Only account is assigned on this InfoHa.
                    userUpdate(InfoHa().apply {
                        account = nameET.text.toString()
                    })
                }
                // Returning true consumes the Done action. Other actions return false so the
                // default handling still runs.
                true
            } else {
                false
            }
        }

        phoneET.setOnClickListener {
            startActivity(Intent(tac(), APhoneAC::class.java))
        }
        psdET.setOnClickListener {
            toNewPsd()
        }

        birthET.setOnClickListener {
            TimePickerBuilder(this) { date, _ ->
                val birthday = SimpleDateFormat("yyyy-MM-dd").format(date)
                // The field is filled at once. A successful reply later rewrites it through
                // updateView.
                birthET.setText(birthday)
                userUpdate(InfoHa().apply {
                    this.birthday = birthday
                })
            }.setContentTextSize(18)
                .setTitleSize(240)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(ContextCompat.getColor(tac(), R.color.w70))
                .setBgColor(ContextCompat.getColor(tac(), R.color.w70))
                .setLabel("年", "月", "日", "", "", "")
                .build().show()
        }
        // v1 starts gone and fully transparent. Taps on ggET grow it, and bakcDo hides it again.
        v1.visibility = View.GONE
        v1.alpha = 0f
        ggET.setOnClickListener {
            v1.animGrow()
        }
        emailL.setOnLongClickListener {
            "邮箱已复制到剪贴板".hudDo()
            var cb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cb.setPrimaryClip(ClipData.newPlainText("simple text", "info@company.example"))
            true
        }
    }

    /**
     * These views are bound by ButterKnife.bind in onCreate and must not be read before it runs.
     */
    @BindView(R.id.emailL) lateinit var emailL: View
    @BindView(R.id.navV) lateinit var navV: View
    @BindView(R.id.v1) lateinit var v1: View
    @BindView(R.id.ggET) lateinit var ggET: EditText
    @BindView(R.id.nameET) lateinit var nameET: EditText
    @BindView(R.id.phoneV) lateinit var phoneV: View
    @BindView(R.id.phoneET) lateinit var phoneET: EditText
    @BindView(R.id.psdET) lateinit var psdET: EditText
    @BindView(R.id.birthET) lateinit var birthET: EditText
    /**
     * Refetching on each resume picks up changes made in screens opened from here, such as
     * APhoneAC.
     */
    override fun onResume() {
        super.onResume()
        netUser(SharePreferenceUtils.getLoginedUserId())
    }

    /**
     * When v1 is showing, back only hides it and sets it to GONE after 300 ms. The activity
     * finishes only when v1 is not visible.
     */
    @OnClick(R.id.navBackBtn) fun bakcDo() {
        if (v1.visibility == View.VISIBLE) {
            v1.animHide()
            afterUIDo(300) {
                v1.visibility = View.GONE
            }
        } else {
            finish()
            vibrate()
        }
    }

    /**
     * System back follows the same two-step logic as the toolbar button.
     */
    override fun onBackPressed() {
        bakcDo()
    }

    var mUser = UserBean()
    fun updateView() {
        // The shared areaLCur is overwritten with the user's area code before it is used. For
        // example, area code 86 and mobile "13812345678" display "+86 138****5678".
        areaLCur = mUser.areaCode
        nameET.setText(mUser.account)
        phoneET.setText("+" + areaLCur + " " + mUser.mobile.phoneNumStar())
        birthET.setText(mUser.birthday)
        // An empty loginPassword selects the first hint, and any other value selects the second.
        psdET.hint = if (mUser.loginPassword == "") "未设置" else "修改密码"
    }

    fun userUpdate(nha: InfoHa) {
        println("sdfsdf1 " + nameET.text)
        NetWork.api.userInfoUpdate(SharePreferenceUtils.getLoginedUserId(), nha)
            .compose(RxScheduler.Flo_io_main())
            .`as`(bindAutoDispose()).subscribe(object : HttpMConsumer<UserBean, Any?>("getWeb") {
                override fun accept(value: Any?) {
                    super.accept(value)
                    // t holds the parsed response after super.accept. Only code "200" replaces
                    // mUser. Any other code just prints tips and leaves the screen as it was.
                    if (t.code == "200") {
                        mUser = t.data
                        updateView()
                    } else {
                        println("login userinfo " + t.tips)
                    }
                }
            }, ndEro)
    }

    fun netUser(userid: Int) {
        NetWork.api.getUser(userid)
            .compose(RxScheduler.Flo_io_main())
            .`as`(bindAutoDispose()).subscribe(object : HttpMConsumer<UserBean, Any?>("getWeb") {
                override fun accept(value: Any?) {
                    super.accept(value)
                    if (t.code == "200") {
                        mUser = t.data
                        // Unlike userUpdate, the fetch also persists the user to preferences.
                        SharePreferenceUtils.saveLoginUser(mUser)
                        updateView()
                    } else {
                        println("login userinfo " + t.tips)
                    }
                }
            }, ndEro)
    }
    /**
     * Both requests share this error handler, which hides loading and shows the failed message.
     */
    var ndEro: HttpConsumer<Throwable?, Throwable?> = object : HttpConsumer<Throwable?, Throwable?>("/api/java-banquet-offer/portal/banquetScheme/getPayPrice") {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable?) {
            super.accept(throwable)
            hideLoading()
            resources.getString(R.string.failed).hudDo()
        }
    }
}

/** Masks the middle digits of a phone number; the longer the number, the more digits are hidden. */
fun String.phoneNumStar(): String {
    // Strings shorter than 5 characters come back unmasked.
    if (length < 5) {
        return this
    }
    if (length >= 11) {
        // For 11 or more characters, indices 3 to 6 are replaced, so "13812345678" becomes
        // "138****5678".
        return substring(0, 3) + "****" + substring(7, length)
    }
    if (length >= 8) {
        // For 8 to 10 characters, indices 2 to 4 are masked, so "12345678" becomes "12***678".
        return substring(0, 2) + "***" + substring(5, length)
    }
    // For 5 to 7 characters, indices 1 and 2 are masked, so "12345" becomes "1**45".
    return substring(0, 1) + "**" + substring(3, length)
}
