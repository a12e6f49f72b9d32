/*
 * Runs a two-step password change screen. In step 0 the logged-in user's phone gets an SMS code, a
 * countdown blocks resending, and the 4-character entry is checked with verifyCode. On success
 * step becomes 1 and stepDo turns the same EditText into a masked password field. In step 1 the
 * password must pass isPsd, is MD5-hashed, and goes either to forgetPwdNew (using the top-level
 * phoneLCur and forgetHa) or to userInfoUpdate. toNewPsd must set isForget before the activity
 * starts, since onCreate reads it to pick the first step. Every request reports failures through
 * ndEro.
 */
package com.zenledor.halfMin.module.usercenter

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.blankj.utilcode.util.ConvertUtils
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.afterUIDo
import com.zenledor.halfMin.base.hudDo
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.module.login.areaLCur
import com.zenledor.halfMin.module.login.loginType
import com.zenledor.halfMin.module.login.loginvc
import com.zenledor.halfMin.module.login.ssCode
import com.zenledor.halfMin.bean.UserBean
import com.zenledor.halfMin.module.main.InfoHa
import com.zenledor.halfMin.module.main.NetHa
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpMConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.zenledor.halfMin.util.SharePreferenceUtils
import com.zenledor.halfMin.util.UiUtil
import com.zenledor.halfMin.util.Utils
import com.zenledor.halfMin.widget.BigTextV

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.min
import android.content.Intent

class ANewPsdAC : BaseMvpActivity<BasePresenter<*>>() {
    @BindView(R.id.codeGetBtn)
    lateinit var codeGetBtn: TextView

    @BindView(R.id.navV)
    lateinit var navV: View

    @BindView(R.id.saveBtn)
    lateinit var saveBtn: BigTextV

    @BindView(R.id.v1)
    lateinit var v1: View

    @BindView(R.id.codeET)
    lateinit var codeET: EditText

    @BindView(R.id.newL)
    lateinit var newL: TextView

    @BindView(R.id.phoneL)
    lateinit var phoneL: TextView

    /**
     * Main-thread scope, so the countdown coroutine can update views directly.
     */
    val mainScope = MainScope()
    var jobCode: Job? = null//session倒计时job
    /**
     * Read once when the activity is created; onResume and saveDo check it for null.
     */
    val mUser = SharePreferenceUtils.getLoginUser()

    /**
     * True from the start of a countdown until it reaches zero; getCodeDo does nothing while it is
     * set.
     */
    var isCodeSended = false

    var step = 0//0:发送验证码与收集验证码  1：收集新密码

    /**
     * Shared error consumer for every request here: it hides the loading indicator and shows the
     * generic failure text.
     */
    var ndEro: HttpConsumer<Throwable, Throwable> = object : HttpConsumer<Throwable, Throwable>("/api/java-banquet-offer/portal/banquetScheme/getPayPrice") {
        override fun accept(v: Throwable) {
            super.accept(v)
            hideLoading()
            resources.getString(R.string.failed).hudDo()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_newpsd_ac)
        ButterKnife.bind(this)
        // The status bar height is taken in dp and capped at 40 before adding the 46 dp bar, e.g.
        // 24 gives 70 dp and 50 gives 86 dp.
        val top = ConvertUtils.px2dp(UiUtil.getStatusBarHeight(tac()).toFloat())
        navV.layoutParams.height = ConvertUtils.dp2px(46f) + ConvertUtils.dp2px(min(top, 40).toFloat())
        saveBtn.setOnClickListener { saveDo() }
        codeGetBtn.setOnClickListener { getCodeDo() }
        // The forgot-password entry starts at step 1 and skips code verification.
        step = if (isForget) 1 else 0
        stepDo()
    }

    fun stepDo() {
        if (step == 0) {
            newL.visibility = View.GONE
            codeGetBtn.visibility = View.VISIBLE
            saveBtn.nameL.text = "验证后设置新密码"
        } else {
            newL.visibility = View.VISIBLE
            codeGetBtn.visibility = View.GONE
            saveBtn.nameL.text = "保存"

            // From here codeET holds the new password, so it is cleared, re-hinted and masked.
            phoneL.visibility = View.GONE
            codeET.setText("")
            codeET.hint = "不小于6位"
            codeET.setTransformationMethod(PasswordTransformationMethod.getInstance())
        }
    }

    fun saveDo() {
        if (step == 0) {
            // Only the length is checked here, not whether the characters are digits.
            if (codeET.text.length != 4) {
                "请输入4位数字验证码".hudDo();return
            }
            var ha= NetHa()
            ha.areaCode= areaLCur
            // The logged-in user's mobile replaces phoneLCur; without a user, the value set by the
            // forgot flow is kept.
            phoneLCur = if(mUser!=null) mUser.mobile else phoneLCur
            ha.phoneNum = phoneLCur
            // Uses the same type value as the sendCode request in getCodeDo.
            ha.type = 1002
            ha.code = codeET.text.toString()
            codeVerify(ha)
        } else {
            val psd =  codeET.text.toString()
            if (!psd.isPsd()) {
                "请输入6~16位英文数字或下划线作为密码".hudDo()
                return
            }
            if (isForget) {
                forgetHa.mobile = phoneLCur
                // Only the MD5 hash of the password is sent, never the plain text.
                forgetHa.loginPassword = Utils.md5(psd)
                forgetPsdDo(forgetHa)
            } else {
                var ha = InfoHa()
                ha.loginPassword= Utils.md5(psd)
                userUpdate(ha)
            }


        }
    }

    @OnClick(R.id.navBackBtn)
    fun bakcDo() {
        finish()
        vibrate()
    }

    fun getCodeDo() {
        // Blocks a new request while the previous code's countdown is still running.
        if (isCodeSended) return
        var ha= NetHa()
        ha.type = 1002
        ha.phoneNum = mUser.mobile
        ha.areaCode = mUser.areaCode
        showLoading()
        NetWork.api.sendCode(ha)
            .compose(RxScheduler.Flo_io_main())
            .`as`(bindAutoDispose())
            .subscribe(object : HttpMConsumer<UserBean, Any>("getWeb") {
                override fun accept(v: Any?) {
                    super.accept(v)
                    hideLoading()
                    // The loading indicator is hidden for any response, but the countdown starts
                    // only on code "200".
                    if (t.code == "200") {
                        codeTimeDo()
                    }
                }

            }, ndEro)
    }

    /**
     * 验证码sessionTimer
     */
    fun codeTimeDo(ss: Int = 30) {
        // The default ss of 30 shows "30s", counts down once per second, then shows "重新发送" and
        // stops.
        isCodeSended = true
        // Cancels an earlier countdown so that two loops never decrement the shared ssCode
        // together.
        jobCode?.cancel()
        ssCode = ss
        jobCode = mainScope.launch {
            for (i in 0 until Int.MAX_VALUE) {
                println("codee $ssCode $loginType")
                // The button text changes only when loginType is 201; otherwise the counter runs
                // without updating the view.
                if (loginType == 201) {
                    codeGetBtn.text = if (ssCode <= 0) "重新发送" else "${ssCode}s"
                }
                // At zero the flag is cleared and the job cancels itself, which ends the loop at
                // the next suspension point.
                if (ssCode <= 0) {
                    isCodeSended = false
                    jobCode?.cancel()
                    jobCode?.join()
                }
                delay(1000)
                ssCode--
            }
        }
    }

    override fun onDestroy() {
        // Stops the countdown so it no longer touches views after the activity is destroyed.
        jobCode?.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (mUser != null) {
            val s = mUser.areaCode.toString()
            val mobile = mUser.mobile
            // Rebuilt on each resume from the stored user's area code and mobile.
            phoneL.text = "已绑定手机号：+${s}  ${mobile.phoneNumStar()}  "
        }
    }

    fun codeVerify(nha: NetHa) {
        NetWork.api.verifyCode(nha)
            .compose(RxScheduler.Flo_io_main())
            .`as`(bindAutoDispose())
            .subscribe(object : HttpMConsumer<UserBean, Any>("getWeb") {
                override fun accept(v: Any?) {
                    super.accept(v)
                    // On any other code the server message is shown and the screen stays at step
                    // 0.
                    if (t.code == "200") {
                        step = 1
                        stepDo()
                    } else {
                        t.message.toString().hudDo()
                    }
                }

            }, ndEro)
    }

    fun userUpdate(nha: InfoHa) {
        NetWork.api.userInfoUpdate(SharePreferenceUtils.getLoginedUserId(), nha)
            .compose(RxScheduler.Flo_io_main())
            .`as`(bindAutoDispose())
            .subscribe(object : HttpMConsumer<UserBean, Any>("getWeb") {
                override fun accept(v: Any?) {
                    super.accept(v)
                    if (t.code == "200") {
                        finish()
                        // The success message is posted 100 ms later, after finish() has already
                        // been called.
                        afterUIDo(100) { "设置成功".hudDo() }
                    } else {
                        t.tips.toString().hudDo()
                    }
                }

            }, ndEro)
    }

    fun forgetPsdDo(nha: NetHa) {
        NetWork.api.forgetPwdNew(nha)
            .compose(RxScheduler.Flo_io_main())
            .`as`(bindAutoDispose())
            .subscribe(object : HttpMConsumer<UserBean, Any>("getWeb") {
                override fun accept(v: Any?) {
                    super.accept(v)
                    if (t.code == "200") {
                        // After a reset, loginvc, when set, is told to run psdLoginBtnDo, and the
                        // code flag is cleared.
                        loginvc?.psdLoginBtnDo()
                        isCodeSended = false
                        finish()
                        afterUIDo(100) {  "设置成功".hudDo() }
                    } else {
                        t.tips.toString().hudDo()
                    }
                }

            }, ndEro)
    }
}

/**
 * Top-level state shared with the login flow, which fills these values before calling toNewPsd.
 */
var phoneLCur=""//忘记密码输入手机号使用
var isForget: Boolean = false //用来判断是否为忘记密码跳过来的
var forgetHa=NetHa()//忘记密码使用

fun toNewPsd(forget: Boolean = false) {
    // Set on every call so that a value left over from an earlier launch does not carry over.
    isForget = forget
    tac().startActivity(
        Intent(
            tac(),
            ANewPsdAC::class.java,
        )
    )
}

//只有字母数字下划线,6~16位 不等于false
fun String.isPsd(): Boolean {
    // Valid only if the length is 6 to 16 and every character is an underscore, an ASCII digit or
    // an ASCII letter. For example, "abc_12" passes, "abc-123" fails on '-', and any 17-character
    // string fails.
    if (this.length < 6)
        return false
    if (this.length > 16)
        return false
    val codeStr = "_0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
    for (i in this) {
        if (!codeStr.contains(i))
            return false
    }
    return true
}
