/*
 * Lets the logged-in user switch to a new mobile number: they pick an area code in AreaAC, request
 * an SMS code, then save the number and code together. Both getCodeDo and saveDo first require the
 * number to be non-empty, to differ from the stored login mobile and to pass
 * RegexUtils.isMobileSimple. The area code, countdown seconds and loginType are package-level
 * values shared with the login module, so onResume rereads areaLCur and the countdown writes
 * ssCode. A successful send starts codeTimeDo, and ndEro handles failures for both requests.
 */
package com.zenledor.halfMin.module.usercenter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.RegexUtils
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.afterUIDo
import com.zenledor.halfMin.base.hudDo
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.bean.UserBean
import com.zenledor.halfMin.module.login.AreaAC
import com.zenledor.halfMin.module.login.areaLCur
import com.zenledor.halfMin.module.login.loginType
import com.zenledor.halfMin.module.login.ssCode
import com.zenledor.halfMin.module.main.InfoHa
import com.zenledor.halfMin.module.main.NetHa
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpMConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.zenledor.halfMin.util.SharePreferenceUtils
import com.zenledor.halfMin.util.UiUtil
import com.zenledor.halfMin.widget.BigTextV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.min

class APhoneAC : BaseMvpActivity<BasePresenter<*>?>() {

    @BindView(R.id.navV)
    lateinit var navV: View

    @BindView(R.id.saveBtn)
    lateinit var saveBtn: BigTextV

    @BindView(R.id.phoneET)
    lateinit var phoneET: EditText


    @BindView(R.id.areaL)
    lateinit var areaL: TextView

    @BindView(R.id.areaV)
    lateinit var areaV: View

    @BindView(R.id.codeET)
    lateinit var codeET: EditText

    @BindView(R.id.codeGetBtn)
    lateinit var codeGetBtn: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_phone_ac)
        ButterKnife.bind(this)
        // Toolbar height is 46dp plus the status bar height capped at 40dp; a 24dp status bar
        // gives 70dp, a 48dp one gives 86dp.
        navV.layoutParams.height = ConvertUtils.dp2px(46F) +
                ConvertUtils.dp2px(min(ConvertUtils.px2dp(UiUtil.getStatusBarHeight(tac()).toFloat()),
                    40).toFloat())
        saveBtn.nameL.text = "保存"
        saveBtn.setOnClickListener {
            saveDo()
        }
        codeGetBtn.setOnClickListener {
            getCodeDo()
        }
        areaV.setOnClickListener{
            startActivity(Intent(tac(),AreaAC::class.java))
        }
    }
    /**
     * Holds the number most recently read from phoneET by saveDo or getCodeDo.
     */
    var phone = ""

    fun saveDo() {
        phone = phoneET.text.toString()
        if (SharePreferenceUtils.getLoginUser().mobile != phone && !TextUtils.isEmpty(phone) && RegexUtils.isMobileSimple(
                phone
            )
        ) {
            // Only the length is checked here, not whether the characters are digits.
            if(codeET.text.length != 4){
                "请输入4位数字验证码".hudDo()
                return
            }
            val nha = InfoHa()

            nha.mobile = phone
            nha.areaCode = areaLCur
            nha.code = codeET.text.toString()
            userUpdate(nha)
        } else {
            "请输入新的手机号码".hudDo()
        }
    }

    val mainScope = MainScope()
    /**
     * True from a successful send until the countdown reaches zero.
     */
    var isCodeSended = false
    fun getCodeDo() {
        phone = phoneET.text.toString()
        // While a countdown is running, taps return here silently and send nothing.
        if(isCodeSended){
            return
        }
        if (SharePreferenceUtils.getLoginUser().mobile != phone && !TextUtils.isEmpty(phone) && RegexUtils.isMobileSimple(
                phone
            )
        ) {
            val ha = NetHa()
            ha.type = 1003
            ha.phoneNum = phone
            ha.areaCode = areaLCur
            // Loading is cleared either in the success consumer or in ndEro, so both outcomes hide
            // it.
            showLoading()
            NetWork.api.sendCode(ha).compose(RxScheduler.Flo_io_main()).`as`(bindAutoDispose())
                .subscribe(object : HttpMConsumer<UserBean?, Any?>("getWeb") {
                    override fun accept(v: Any?) {
                        super.accept(v)
                        hideLoading()
                        // Only a "200" reply starts the countdown; any other reply just clears
                        // loading and leaves the button usable at once.
                        if (t.code == "200") {
                            codeTimeDo(30)
                        }
                    }
                }, ndEro)
        }else{
            "请输入新的手机号码".hudDo()
        }
    }
    var jobCode : Job?=null
    /**
     * Shared failure handler for sendCode and userInfoUpdate: it hides loading and shows the
     * generic failed string.
     */
    var ndEro = object: HttpConsumer<Throwable?,Throwable?>("/api/java-banquet-offer/portal/banquetScheme/getPayPrice") {
        override fun accept(v: Throwable?) {
            super.accept(v)
            hideLoading()
            resources.getString(R.string.failed).hudDo()
        }
    }
    // Counts the resend timer down once per second and stops itself when it reaches zero
    fun codeTimeDo(ss:Int = 30) {
        // Set before the job starts, so getCodeDo rejects taps from this point on.
        isCodeSended = true
        jobCode?.cancel()
        ssCode = ss
        jobCode = mainScope.launch {
            // The loop ends through the cancel at zero, not through the repeat count.
            repeat(Int.MAX_VALUE) {
                System.out.println("codee ${ssCode} ${loginType}")
                // The button text changes only when the shared loginType equals 201; otherwise the
                // countdown still runs and only resets the flag.
                if(loginType == 201){
                    codeGetBtn.text = if (ssCode <= 0) {
                        "重新发送"
                    } else {
                        "${ssCode}s"
                    }
                }


                // Starting at 30, the label shows 30s, 29s … 1s one second apart, then at 0 the
                // resend label appears and isCodeSended is cleared.
                if (ssCode <= 0) {
                    isCodeSended = false
                    jobCode?.cancel()
                    jobCode?.join()
                }
                delay(1000)
                ssCode = ssCode - 1
            }
        }
    }
    override fun onDestroy() {
        // Stops the countdown so it no longer writes to codeGetBtn once the Activity is destroyed.
        jobCode?.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen returns, which is how the code chosen in AreaAC reaches the
        // label.
        areaL.text = "+$areaLCur"
    }
    fun userUpdate(nha: InfoHa) {
        NetWork.api.userInfoUpdate(SharePreferenceUtils.getLoginedUserId(), nha)
            .compose(RxScheduler.Flo_io_main())
            .`as`(bindAutoDispose())
            .subscribe(object : HttpMConsumer<UserBean?, Any?>("getWeb") {
                override fun accept(v: Any?) {
                    super.accept(v)
                    // On success the screen closes and the message is shown through
                    // afterUIDo(100); any other code shows the server's tips text and keeps the
                    // screen open.
                    if(t.code == "200"){
                        finish()
                        afterUIDo(100){
                            "设置成功".hudDo()
                        }
                    } else run{
                        t.tips.toString().hudDo()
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
