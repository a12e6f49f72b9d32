package com.zenledor.halfMin.module.usercenter

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonSyntaxException
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.isOuted
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.module.login.toLogin
import com.zenledor.halfMin.module.main.Haq
import com.zenledor.halfMin.module.main.freeideaCellTp
import com.zenledor.halfMin.module.main.gsoner
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpMsgConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.zenledor.halfMin.util.UiUtil
import kotlin.math.min

/// 我的：稍后再看、观看历史、我的收藏、关注、消息、设置、公司
class MenuAC : BaseMvpActivity<BasePresenter<*>>() {

    @BindView(R.id.navV) lateinit var navV: View
    @BindView(R.id.afterBtn) lateinit var afterBtn: ImageButton
    @BindView(R.id.collectBtn) lateinit var collectBtn: ImageButton
    @BindView(R.id.historyBtn) lateinit var historyBtn: ImageButton
    @BindView(R.id.followBtn) lateinit var followBtn: ImageButton
    @BindView(R.id.setBtn) lateinit var setBtn: ImageButton
    @BindView(R.id.msgBtn) lateinit var msgBtn: ImageButton
    @BindView(R.id.companyBtn) lateinit var companyBtn: ImageButton
    @BindView(R.id.msgUmBtn) lateinit var msgUmBtn: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.menu_ac)
        ButterKnife.bind(this)
        val top = ConvertUtils.px2dp(UiUtil.getStatusBarHeight(tac()).toFloat())
        navV.layoutParams.height = ConvertUtils.dp2px(46f) + ConvertUtils.dp2px(min(top, 40).toFloat())

        afterBtn.setOnClickListener { toAfter(0) }
        historyBtn.setOnClickListener { toAfter(1) }
        collectBtn.setOnClickListener { toAfter(2) }
        followBtn.setOnClickListener { toUser(FollowAC::class.java) }
        msgBtn.setOnClickListener { toUser(MsgAC::class.java) }
        setBtn.setOnClickListener { startActivity(Intent(this, SetAC::class.java)) }
        companyBtn.setOnClickListener { startActivity(Intent(this, CompanyAC::class.java)) }
    }

    override fun onResume() {
        super.onResume()
        msgUmBtn.visibility = View.GONE
        if (!isOuted()) msgNumDo()
    }

    fun toAfter(tp: Int) {
        if (isOuted()) {
            toLogin()
            return
        }
        freeideaCellTp = tp
        toUser(AfterAC::class.java)
    }

    fun toUser(cls: Class<*>) {
        vibrate()
        if (isOuted()) toLogin() else startActivity(Intent(this, cls))
    }

    // 未读消息角标
    fun msgNumDo() {
        NetWork.api.userMsg(1, 20)
            .compose(RxScheduler.Flo_io_main())
            .`as`(bindAutoDispose())
            .subscribe(object : HttpMsgConsumer<Haq, Any?>() {
                override fun accept(v: Any?) {
                    val data = try {
                        gsoner.fromJson(GsonUtils.toJson(v), Haq::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    if (data?.code == "200" && data.data != null) {
                        msgUmBtn.visibility = if (data.data!!.unreadNum > 0) View.VISIBLE else View.GONE
                    }
                }
            }, ndEro)
    }

    var ndEro: HttpConsumer<Throwable, Throwable> = object : HttpConsumer<Throwable, Throwable>("userMsg") {
        override fun accept(v: Throwable) {
            super.accept(v)
        }
    }

    fun backDo() {
        finish()
    }
}
