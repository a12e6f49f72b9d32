/*
 * Shows a dialog that binds a phone number to a user. toLoginNum stores the user id in a top-level
 * variable and shows the dialog. The user enters a number, asks for a code and submits it with a
 * four-character code after ticking the agreement. A reply with code 200 to the send-code request
 * sets isCodeSended and starts a once-per-second coroutine countdown on mainScope, which ends at
 * zero or in onStop. A reply with code 200 to the bindMobile submission closes the dialog and
 * passes the data to loginvc.
 */
package com.zenledor.halfMin.module.login

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.blankj.utilcode.util.RegexUtils
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.addSpan
import com.zenledor.halfMin.base.hudDo
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.bean.LoginBean
import com.zenledor.halfMin.bean.UserBean
import com.zenledor.halfMin.module.main.InfoHa
import com.zenledor.halfMin.module.main.NetHa
import com.zenledor.halfMin.module.main.toDoc
import com.zenledor.halfMin.module.main.winH
import com.zenledor.halfMin.module.main.winW
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpMConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.zenledor.halfMin.base.tac

class LoginNumberDG(context: Context?, doBolck: View.OnClickListener) :
    Dialog(context!!, R.style.switch_dialog) {

    @BindView(R.id.numberV)
    lateinit var numberV: View

    @BindView(R.id.backNumBtn)
    lateinit var backNumBtn: View

    @BindView(R.id.numberBgV)
    lateinit var numberBgV: View

    @BindView(R.id.codeGetNumBtn)
    lateinit var codeGetNumBtn: TextView

    @BindView(R.id.okBtn)
    lateinit var okBtn: TextView

    @BindView(R.id.phoneNumET)
    lateinit var phoneNumET: EditText

    @BindView(R.id.codeNumET)
    lateinit var codeNumET: EditText

    @BindView(R.id.areaNumL)
    lateinit var areaNumL: TextView

    @BindView(R.id.agreeL)
    lateinit var agreeL: TextView

    @BindView(R.id.agreeAllBtn)
    lateinit var agreeAllBtn: ImageView

    /**
     * Blocks repeat code requests from the start of a countdown until it reaches zero.
     */
    var isCodeSended = false
    /**
     * Toggled by agreeAllBtn; codeVerify refuses to submit while it is false.
     */
    var isAgreeAll = false

    /**
     * The countdown runs here on the main thread, so it can set the button text directly.
     */
    val mainScope = MainScope()
    var jobCode: Job? = null


    private var onClick: View.OnClickListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_number_dg)
        ButterKnife.bind(this)
        // This stops the back key from closing the dialog, but a tap on numberBgV still dismisses
        // it.
        setCancelable(false)
        numberBgV.layoutParams.height = winH()
        numberBgV.layoutParams.width = winW()
        numberBgV.setOnClickListener { dismiss() }

        // An empty listener makes numberV consume its own taps.
        numberV.setOnClickListener { }
        backNumBtn.setOnClickListener { dismiss() }
        codeGetNumBtn.setOnClickListener {
            codeGetBtnDo()
        }
        okBtn.setOnClickListener {
            okDo()
        }


        // Both spans are measured from the end of the text. For a 30-character text they run from
        // 21 to 30 and from 11 to 20.
        val len = agreeL.text.length
        agreeL.addSpan(len - 9, len, R.color.wb4, false) { toDoc(false) }
        agreeL.addSpan(len - 19, len - 10, R.color.wb4, false) { toDoc(true) }

        agreeAllBtn.setOnClickListener {
            isAgreeAll = !isAgreeAll
            agreeAllBtn.setImageResource(if(isAgreeAll) R.mipmap.onekey_agree else R.mipmap.onekey_agree_no)
        }
    }

    // Dismissing ends the countdown, so it no longer runs down the shared ssCode.
    override fun onStop() {
        jobCode?.cancel()
        super.onStop()
    }

    fun okDo() {
        vibrate()
        codeVerify()
    }

    fun codeGetBtnDo(){
        vibrate()
        // A tap while a countdown is running does nothing beyond the vibration.
        if (isCodeSended) return


        val phoneNum = phoneNumET.text.toString()
        if(TextUtils.isEmpty(phoneNum) || !RegexUtils.isMobileSimple(phoneNum)){
            "请输入手机号".hudDo(numberBgV as ViewGroup)
            return
        }


        val ha = NetHa()
        ha.type = 1004
        ha.phoneNum = phoneNum
        ha.areaCode = areaLCur
        // The request carries the phone number and the current areaLCur; failures go to ndEro.
        NetWork.api.sendCode(ha).compose(
            RxScheduler.Flo_io_main()
        ).subscribe(object : HttpMConsumer<UserBean, Any>("getWeb") {
            override fun accept(v: Any) {
                super.accept(v)
                // Only a 200 code starts the 30-second countdown, so after any other reply the
                // button can be tapped again.
                if (t.code == "200") {
                    codeTimeDo(30)
                }

            }
        }, ndEro)

    }

    // Counts the resend timer down once per second until it reaches zero
    fun codeTimeDo(ss:Int = 30){
        // Any earlier job is cancelled first, so two loops never decrement ssCode at once.
        isCodeSended = true
        jobCode?.cancel()
        ssCode = ss
        jobCode = mainScope.launch {
            // Each pass shows the value, waits one second, then decrements it. With ss = 30 the
            // button shows 30s down to 1s, then the resend text at zero.
            repeat(Int.MAX_VALUE) {

                println("codee " + ssCode+ " "+ loginType)
               // The button text changes only for loginType 201 or 205, but ssCode counts down
               // either way.
               if(loginType == 201 || loginType == 205 )codeGetNumBtn.text =
                   if (ssCode <= 0) "重新发送" else ssCode.toString() + "s"
                // Cancelling its own job makes the following suspending call throw, so the loop
                // ends at zero without decrementing further.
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

    /**
     * A 200 code closes the dialog before the data goes to loginVC.loginOKDo; any other code shows
     * its tips over numberBgV.
     */
    var ndC: HttpMConsumer<LoginBean, Any> = object : HttpMConsumer<LoginBean,Any>("getWeb") {
        override fun accept(v: Any) {
            super.accept(v)
            if (t.code == "200") {
                dismiss()
                loginvc?.loginOKDo(t.data!!)
            } else {
                t.tips.toString().hudDo(numberBgV as ViewGroup)
            }

        }
    }
    /**
     * Checks the phone number, then the code, then the agreement. The first failure shows a
     * message and stops. For the code, only its length is checked here.
     */
    fun codeVerify() {


        val phoneNum = phoneNumET.text.toString()
        val code = codeNumET.text.toString()

        if(TextUtils.isEmpty(phoneNum) || !RegexUtils.isMobileSimple(phoneNum)){
            "请输入手机号".hudDo(numberBgV as ViewGroup)
            return
        }

        if(code.length != 4){
            "请输入4位数字验证码".hudDo(numberBgV as ViewGroup)
            return
        }

        if(!isAgreeAll){
            "请同意隐私条款".hudDo(numberBgV as ViewGroup)
            return
        }

        val ha = InfoHa()
        ha.areaCode = areaLCur
        ha.mobile = phoneNum
        ha.code = code
        // The user id comes from loginNumUserId, which toLoginNum sets before showing the dialog.
        NetWork.api.bindMobile(loginNumUserId,ha).compose(
            RxScheduler.Flo_io_main()
        ).subscribe(ndC, ndEro)

    }

    /**
     * Serves as the error consumer for both requests and only forwards to its base class.
     */
    var ndEro: HttpConsumer<Throwable, Throwable> = object : HttpConsumer<Throwable,Throwable>("/api/java-banquet-offer/portal/banquetScheme/getPayPrice"){
        override fun accept(v: Throwable) {
            super.accept(v)
        }
    }
    /**
     * Runs before onCreate, so the title feature is requested before setContentView.
     */
    init {
        onClick = doBolck
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Vibrates, then passes the view to the listener given to the constructor.
     */
    private fun shareDo(btn: View) {
        vibrate()
        onClick?.onClick(btn)
    }


}

var loginNumUserId = 0
lateinit var numDg: LoginNumberDG
/**
 * Each call builds a new dialog and replaces numDg. The listener dismisses whichever dialog numDg
 * holds when it fires.
 */
fun toLoginNum(userid:Int){
    loginNumUserId = userid
    numDg = LoginNumberDG(tac(), View.OnClickListener { v ->
        numDg.dismiss()
        when (v.id) {

            else -> {

            }
        }

    })

    numDg.show()
}
