/*
 * Drives sign-in from a phone field and a second field that switches between a 4-digit SMS code
 * and a password, as chosen by the file-level loginType and the isForgetV flag and applied by
 * modeDo. Each ...Do handler checks its input, fills a NetHa and sends it through NetWork.api;
 * HttpMConsumer subclasses read the reply from t, and the shared ndEro takes failures. On success
 * loginOKDo stores the session and closes the screen, while loginvc, ssCode and loginType outlive
 * any one instance.
 */
package com.zenledor.halfMin.module.login

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.RegexUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.addSpan
import com.zenledor.halfMin.base.afterUIDo
import com.zenledor.halfMin.base.hudDo
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.bean.LoginBean
import com.zenledor.halfMin.bean.UserBean
import com.zenledor.halfMin.module.main.NetHa
import com.zenledor.halfMin.module.main.cvc
import com.zenledor.halfMin.module.main.jiguangRegistrationId
import com.zenledor.halfMin.module.main.mvc
import com.zenledor.halfMin.module.main.toDoc
import com.zenledor.halfMin.module.main.wxapi
import com.zenledor.halfMin.module.usercenter.forgetHa
import com.zenledor.halfMin.module.usercenter.isPsd
import com.zenledor.halfMin.module.usercenter.phoneLCur
import com.zenledor.halfMin.module.usercenter.toNewPsd
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpMConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.zenledor.halfMin.util.SharePreferenceUtils
import com.zenledor.halfMin.util.UiUtil
import com.zenledor.halfMin.util.Utils
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Login by SMS code (loginType 201) or password (205); in password mode "忘记密码" (tv_login) verifies
 * the phone's code and hands on to ANewPsdAC in forget mode.
 */
class LoginActivity : BaseMvpActivity<BasePresenter<*>>() {

    @BindView(R.id.navV) lateinit var navV: View
    @BindView(R.id.areaV) lateinit var areaV: View
    @BindView(R.id.areaL) lateinit var areaL: TextView
    @BindView(R.id.tv_login) lateinit var tv_login: TextView
    @BindView(R.id.phoneET) lateinit var phoneET: EditText
    @BindView(R.id.psdNameL) lateinit var psdNameL: TextView
    @BindView(R.id.psdET) lateinit var psdET: EditText
    @BindView(R.id.codeGetBtn) lateinit var codeGetBtn: TextView
    @BindView(R.id.oneLoginBtn) lateinit var oneLoginBtn: TextView
    @BindView(R.id.codeLoginBtn) lateinit var codeLoginBtn: TextView
    @BindView(R.id.wxBtn) lateinit var wxBtn: ImageView
    @BindView(R.id.psdLoginBtn) lateinit var psdLoginBtn: ImageView
    @BindView(R.id.otherBtn) lateinit var otherBtn: TextView
    @BindView(R.id.agreeL) lateinit var agreeL: TextView
    @BindView(R.id.agreeAllBtn) lateinit var agreeAllBtn: ImageView

    /**
     * Agreement checkbox state; codeLoginBtnDo and wxBtnDo refuse to go on while it is false.
     */
    var isAgreeAll = false
    var isForgetV = false // 忘记密码：验证手机验证码
    var isCodeSended = false
    val mainScope = MainScope()
    var jobCode: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        ButterKnife.bind(this)
        loginvc = this
        // The status-bar height is converted to dp and capped at 40 before the 46 dp bar is added:
        // a 24 dp status bar gives 70 dp, while a 50 dp one gives only 86 dp.
        val top = ConvertUtils.px2dp(UiUtil.getStatusBarHeight(tac()).toFloat())
        navV.layoutParams.height = ConvertUtils.dp2px(46f) + ConvertUtils.dp2px(min(top, 40).toFloat())

        areaV.setOnClickListener { startActivity(Intent(this, AreaAC::class.java)) }
        val len = agreeL.text.length
        agreeL.addSpan(len - 9, len, R.color.wb4, false) { toDoc(false) }
        agreeL.addSpan(len - 19, len - 10, R.color.wb4, false) { toDoc(true) }
        agreeAllBtn.setOnClickListener {
            isAgreeAll = !isAgreeAll
            agreeAllBtn.setImageResource(if (isAgreeAll) R.mipmap.onekey_agree else R.mipmap.onekey_agree_no)
        }
        loginType = 201
        modeDo()
    }

    override fun onResume() {
        super.onResume()
        // Falls back to 86 when no area code is set; reading areaLCur on each resume shows any
        // change made while AreaAC was in front.
        if (areaLCur == "") areaLCur = "86"
        areaL.text = "+$areaLCur"
    }

    override fun onDestroy() {
        jobCode?.cancel()
        // Clears loginvc only if it still points here, so a newer LoginActivity registered
        // meanwhile is not dropped.
        if (loginvc == this) loginvc = null
        super.onDestroy()
    }

    // 按 loginType / isForgetV 显示验证码或密码输入
    fun modeDo() {
        // Code input shows for SMS login (201) and for forget mode; only plain password login
        // (205, not forget) shows a password field and the forget link.
        val isCode = loginType == 201 || isForgetV
        psdNameL.text = if (isCode) "验证码" else "密码"
        psdET.setText("")
        psdET.hint = if (isCode) "请输入4位验证码" else "请输入密码"
        psdET.inputType = if (isCode) InputType.TYPE_CLASS_NUMBER
        else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        codeGetBtn.visibility = if (isCode) View.VISIBLE else View.GONE
        tv_login.visibility = if (loginType == 205 && !isForgetV) View.VISIBLE else View.GONE
        codeLoginBtn.text = if (isForgetV) "下一步" else "登录"
        psdLoginBtn.setImageResource(if (loginType == 205 && !isForgetV) R.mipmap.login_code else R.mipmap.login_psd)
    }

    // 忘记密码
    fun setTv_login() {
        vibrate()
        isForgetV = true
        modeDo()
    }

    // 密码登录（已在密码登录时切回验证码登录）
    fun psdLoginBtnDo() {
        vibrate()
        // Goes from 205 to 201 only from plain password mode; from SMS or forget mode it lands on
        // 205 with forget cleared, so 205 in forget mode returns to password login.
        loginType = if (loginType == 205 && !isForgetV) 201 else 205
        isForgetV = false
        modeDo()
    }

    fun phoneOK(): String? {
        val phoneNum = phoneET.text.toString()
        // Returns null after a message for an empty or badly formed number; callers stop with ?:
        // return.
        if (TextUtils.isEmpty(phoneNum) || !RegexUtils.isMobileSimple(phoneNum)) {
            "请输入手机号".hudDo()
            return null
        }
        return phoneNum
    }

    fun codeGetBtnDo() {
        vibrate()
        if (isCodeSended) return
        val phoneNum = phoneOK() ?: return
        val ha = NetHa()
        ha.type = if (isForgetV) 1002 else 1001
        ha.phoneNum = phoneNum
        ha.areaCode = areaLCur
        NetWork.api.sendCode(ha).compose(RxScheduler.Flo_io_main()).`as`(bindAutoDispose())
            .subscribe(object : HttpMConsumer<UserBean, Any>("getWeb") {
                override fun accept(v: Any) {
                    super.accept(v)
                    // Starts the 30-second lock only when the server answers "200"; any other code
                    // shows its tips and leaves the button usable.
                    if (t.code == "200") codeTimeDo(30) else t.tips.toString().hudDo()
                }
            }, ndEro)
    }

    fun codeTimeDo(ss: Int = 30) {
        isCodeSended = true
        jobCode?.cancel()
        // The counter is file-level, so it survives this instance; with ss 30 the label runs from
        // 30s down to 1s over about 30 seconds before it reads 重新发送.
        ssCode = ss
        jobCode = mainScope.launch {
            while (ssCode > 0) {
                codeGetBtn.text = "${ssCode}s"
                delay(1000)
                ssCode--
            }
            codeGetBtn.text = "重新发送"
            isCodeSended = false
        }
    }

    fun codeLoginBtnDo() {
        vibrate()
        // Checks run in order: agreement, then phone, then the code or password; the first failure
        // shows its message and nothing is sent.
        if (!isAgreeAll) {
            "请同意隐私条款".hudDo()
            return
        }
        val phoneNum = phoneOK() ?: return
        val psd = psdET.text.toString()
        val ha = NetHa()
        ha.phoneNum = phoneNum
        ha.areaCode = areaLCur
        if (loginType == 201 || isForgetV) {
            if (psd.length != 4) {
                "请输入4位数字验证码".hudDo()
                return
            }
            ha.code = psd
        } else {
            if (!psd.isPsd()) {
                "请输入6~16位英文数字或下划线作为密码".hudDo()
                return
            }
            // The password goes out as its MD5 from Utils.md5, never as the typed text.
            ha.loginPassword = Utils.md5(psd)
        }
        if (isForgetV) {
            ha.type = 1002
            forgetVerify(ha)
            return
        }
        ha.type = loginType
        loginDo(ha)
    }

    // 登录请求（验证码、密码，或微信授权码 wechatCode，见 WXEntryActivity）
    fun loginDo(ha: NetHa) {
        ha.jiguangRegistrationId = jiguangRegistrationId
        // Loading is hidden both in the reply handler and in ndEro, so a failure does not leave it
        // showing.
        showLoading()
        NetWork.api.login(ha).compose(RxScheduler.Flo_io_main()).`as`(bindAutoDispose())
            .subscribe(object : HttpMConsumer<LoginBean, Any>("login") {
                override fun accept(v: Any) {
                    super.accept(v)
                    hideLoading()
                    // On "200" the payload goes to loginOKDo; any other code shows the server
                    // tips.
                    if (t.code == "200") loginOKDo(t.data!!) else t.tips.toString().hudDo()
                }
            }, ndEro)
    }

    // 忘记密码：验证码正确后去设置新密码
    fun forgetVerify(ha: NetHa) {
        NetWork.api.verifyCode(ha).compose(RxScheduler.Flo_io_main()).`as`(bindAutoDispose())
            .subscribe(object : HttpMConsumer<UserBean, Any>("getWeb") {
                override fun accept(v: Any) {
                    super.accept(v)
                    if (t.code == "200") {
                        // phoneLCur and forgetHa, which still holds the verified code and type
                        // 1002, are set before toNewPsd(true) opens the next step.
                        phoneLCur = ha.phoneNum
                        forgetHa = ha
                        toNewPsd(true)
                    } else {
                        t.tips.toString().hudDo()
                    }
                }
            }, ndEro)
    }

    fun loginOKDo(bean: LoginBean) {
        // 没有手机号的账号先绑定手机号
        if (TextUtils.isEmpty(bean.user?.mobile)) {
            // Without a mobile nothing is saved and the screen stays open; only the user id goes
            // on to toLoginNum.
            toLoginNum(bean.userId)
            return
        }
        // Session data is saved before mvc and cvc are called, and each of those calls is skipped
        // when its target is null.
        SharePreferenceUtils.saveSessionId(bean.token)
        SharePreferenceUtils.saveLoginUserId(bean.userId)
        SharePreferenceUtils.saveLoginUser(bean.user)
        mvc?.loginedDo()
        cvc?.loginDo()
        finish()
        afterUIDo(300) { "登录成功".hudDo() }
    }

    // 一键登录需运营商认证服务，不可用：提示后切换到验证码登录
    fun oneLoginDo() {
        vibrate()
        "本机号码一键登录不可用，请使用验证码登录".hudDo()
        loginType = 201
        isForgetV = false
        modeDo()
    }

    fun wxBtnDo() {
        vibrate()
        if (!isAgreeAll) {
            "请同意隐私条款".hudDo()
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "login"
        // A null wxapi, as before App.sdksDo has run, and a refused sendReq both show the install
        // hint.
        if (wxapi?.sendReq(req) != true) "请先安装微信".hudDo()
    }

    fun backDo() {
        vibrate()
        finish()
    }

    /**
     * Shared error handler for sendCode, login and verifyCode: it hides loading, even if none was
     * shown, and shows the failed string.
     */
    var ndEro: HttpConsumer<Throwable, Throwable> = object : HttpConsumer<Throwable, Throwable>("login") {
        override fun accept(v: Throwable) {
            super.accept(v)
            hideLoading()
            resources.getString(R.string.failed).hudDo()
        }
    }
}

@JvmField
var loginvc: LoginActivity? = null

/**
 * Starts LoginActivity through the context that tac returns.
 */
fun toLogin(){
    tac().startActivity(Intent(tac(),LoginActivity::class.java))
}
/**
 * Seconds left before a code can be resent; codeTimeDo counts it down.
 */
var ssCode  = 30
/**
 * File-level login mode, where 201 is SMS-code login and 205 is password login; onCreate resets it
 * to 201, and codeLoginBtnDo sends it as the request type.
 */
var loginType = 201
