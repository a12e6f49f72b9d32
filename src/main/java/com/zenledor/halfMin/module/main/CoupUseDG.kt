/*
 * Presents coupon-use confirmation screens and routes the chosen action. toUse and toUseSaoOK
 * build a full-screen CoupUseDG whose buttons call a listener, and toBuy hands the link off to an
 * external app or mini program. Top-level vars carry the state: toUse sets them before the
 * dialog's onCreate reads them, and useV holds the current dialog so its listener can dismiss it.
 */
package com.zenledor.halfMin.module.main

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ScrollView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.blankj.utilcode.util.ConvertUtils
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.module.find.Sao
import com.zenledor.halfMin.util.UiUtil
import com.zenledor.halfMin.widget.BigTextV
import android.content.Intent
import android.net.Uri
import androidx.core.widget.NestedScrollView
import com.zenledor.halfMin.base.hudDo
import com.zenledor.halfMin.module.find.toSao
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpMConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.lxj.xpopup.impl.FullScreenPopupView
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

/**
 * Back and outside touches can't cancel it, so it closes only through the listener or a tap on
 * nameV.
 */
class CoupUseDG(context: Context?, doBolck: View.OnClickListener) :
    Dialog(context!!, R.style.switch_dialog) {

    private var onClick: View.OnClickListener? = null
    @BindView(R.id.cancelBtn)
    lateinit var cancelBtn: BigTextV
    @BindView(R.id.goBtn)
    lateinit var goBtn: BigTextV
    @BindView(R.id.nameV)
    lateinit var nameV: View
    @BindView(R.id.lowSpaceV)
    lateinit var lowSpaceV: TextView
    @BindView(R.id.topSpaceV)
    lateinit var topSpaceV: TextView
    @BindView(R.id.scrollV)
    lateinit var scrollV: ScrollView
    @BindView(R.id.nameL)
    lateinit var nameL: TextView
    @BindView(R.id.btnsV)
    lateinit var btnsV: View
    @BindView(R.id.v1)
    lateinit var v1: View
    @BindView(R.id.navV)
    lateinit var navV: View
    @BindView(R.id.navBackBtn)
    lateinit var navBackBtn: View

    /**
     * Holds the summed height of the three stacked sections, which the scroll listener reads.
     */
    var allH: Int = 0

    init {
        onClick = doBolck
        // requestWindowFeature must come before setContentView, so it runs in init, ahead of
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupuse_dg)
        ButterKnife.bind(this)



        navV.layoutParams.height = ConvertUtils.dp2px(46f)


        btnsV.translationY = -UiUtil.getStatusBarHeight(tac()).toFloat()
        // An empty listener makes the bar clickable, so taps on it stop there instead of reaching
        // the views below.
        btnsV.setOnClickListener {

        }

        setCancelable(false)

        v1.layoutParams.height = winH()
        v1.layoutParams.width = winW()


        nameV.setOnClickListener {
            dismiss()

            if (tac() is Sao) {
                tac().finish()
            }
        }



        // isShopUse overrides everything. Otherwise a name containing 线下门店 gets the fixed store
        // label, and any other name is appended, so "ABC" gives 前往ABC.
        var txt = "前往${useVShopname}"
        txt = if (useVShopname.contains("线下门店")) {
            "前往门店使用"
        } else {
            txt
        }
        txt = if (isShopUse) {
            "确认使用"
        } else
            txt


        goBtn.nameL.text = txt
        goBtn.setOnClickListener(::clickDo)


        cancelBtn.nameL.text = "取消"
        cancelBtn.setOnClickListener(::clickDo)


        nameL.setText(if (isShopUse) R.string.couper_shop else R.string.couper_app)


        // Example with a 2000 px window, a 100 px status bar and 3 px per dp: oneH is 1900 and
        // topH is 1900-360 = 1540. A 600 px nameV then gives midH 720 and lowH (1900-720)/2-270 =
        // 320, so allH is 2580.
        val statusH = UiUtil.getStatusBarHeight(tac())
        val oneH = winH() - statusH
        val topH = oneH - ConvertUtils.dp2px(120f)
        // No layout pass has run yet, so nameV is measured here at the window's width.
        nameV.measure(View.MeasureSpec.makeMeasureSpec(winW(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        val midH = nameV.measuredHeight + ConvertUtils.dp2px(40f)
        val lowH = (oneH - midH) / 2 - ConvertUtils.dp2px(90f)


        topSpaceV.layoutParams.height = topH
        lowSpaceV.layoutParams.height = lowH


        allH = topH + lowH + midH

        // With those numbers the scroll range is 580, so at scrollY 580 the bar is at half
        // opacity.
        scrollV.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            var alp = scrollY / (allH - winH()).toFloat()

            btnsV.alpha = 1f - alp / 2
            btnsV.visibility = if (btnsV.alpha < 0) View.GONE else View.VISIBLE
        }

    }

    /**
     * Both buttons route here, so every tap vibrates first, and the listener tells the buttons
     * apart by view.id.
     */
    private fun clickDo(btn: View) {
        vibrate()
        onClick?.onClick(btn)
    }


}

/**
 * These must be set before CoupUseDG or CoupUsePopup is created, because both read them in
 * onCreate.
 */
var isShopUse=false
/**
 * Each new popup copies this view's text into its own expiry view and then takes its place here.
 */
var shopCoupExpiridL:TextView?=null
var shopUseBrandId=0
lateinit var useV:CoupUseDG
var shopUseCoupIds= listOf<Int>()
var useVShopname=""
/**
 * Its three buttons share one listener, and the instruction text changes for shop use or for a
 * named shop.
 */
class CoupUsePopup(context: Context, private val listener: View.OnClickListener) : FullScreenPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.delegate_use
    override fun onCreate(){
        super.onCreate()
        listOf(R.id.goBtn, R.id.useShoppingTv, R.id.quitBtn).forEach {
            findViewById<View>(it).setOnClickListener(listener)
        }
        val tv = findViewById<TextView>(R.id.expiridTv)
        tv.text=shopCoupExpiridL?.text
        shopCoupExpiridL=tv
        if(isShopUse){
            findViewById<TextView>(R.id.t1).text="优惠券使用说明"
            findViewById<TextView>(R.id.t2).text = "1.请您打开码豆使用券，由店铺验码核销"
            findViewById<TextView>(R.id.t3).text = "2.使用码豆后，该卡券可以与其它优惠同时使用"
            findViewById<TextView>(R.id.useGoBtn).text = "核销"
            findViewById<TextView>(R.id.t4).text = "3.单击【核销】按钮后，请再次关闭窗口"
        }else if(useVShopname!=""){
            findViewById<TextView>(R.id.t2).text = "请您在${useVShopname}店铺内，商品单独购买页面内使用"
            findViewById<TextView>(R.id.useGoBtn).text = "去购买"
            val page = findViewById<NestedScrollView>(R.id.page)
            // NestedScrollView clamps scrollTo to its content, so this large offset lands at the
            // bottom.
            page.scrollTo(0,10000)
        }
    }
    override fun onDismiss() {
        super.onDismiss()
    }
}
/**
 * goBtn calls toSao(true) for shop use, or toBuy with the shop link otherwise, and then dismisses.
 * The other button only dismisses.
 */
fun toUse(brandid:Int,shopUrl:String,mpid:String,shopName:String,isShop:Boolean=false) {
    isShopUse=isShop
    useVShopname=shopName
    shopUseBrandId=brandid
    useV = CoupUseDG(tac(), { view ->
        if(view.id==R.id.goBtn) {
            if(isShopUse) toSao(true)
            else toBuy(shopUrl,mpid)
            useV.dismiss()
        }
        else useV.dismiss()
    })
    useV.show()
}
/**
 * Reuses the dialog to post a use request for coupid, and the other button finishes tac() without
 * sending any request.
 */
fun toUseSaoOK(coupid:Int){
    useV = CoupUseDG(tac(), { view ->
        if(view.id==R.id.goBtn) {
            val ha=NetHa()
            ha.couponId=coupid
            // Success and failure both finish the current activity before showing their message;
            // an answer other than "200" shows the server's reason.
            NetWork.api.saoUse(ha).compose(RxScheduler.Flo_io_main())
                .subscribe(object: HttpMConsumer<Haq, Any>("FindBea"){
                    override fun accept(v: Any) {
                        super.accept(v)
                        tac().finish()
                        if (t.code != "200") { t.tips.hudDo(); return }
                        "使用成功".hudDo()
                        cvc?.loginDo()
                        freeideavc?.shopUseDo()

                    }
                }, object: HttpConsumer<Throwable,Throwable>("/api/java-banquet-offer/portal/banquetScheme/getPayPrice"){
                    override fun accept(v: Throwable) {
                        super.accept(v)
                        tac().finish()
                        "请求失败，请重试".hudDo()
                    }
                })
        }
        else {
            tac().finish()
        }
    })
    useV.show()
}
/**
 * A non-empty mpid launches the release mini program at path str through wxapi. Otherwise the
 * link's domain decides whether openJD or openTaobao handles it.
 */
fun toBuy(str:String,mpid:String=""){
    if(mpid!=""){
        val req = WXLaunchMiniProgram.Req()
        req.userName = mpid // 填小程序原始id
        req.path = str
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        wxapi?.sendReq(req)
    }else{
        if(str.contains("jd.com")){
            openJD(str)
        }else{
            openTaobao(str)
        }
    }
}
fun openTaobao(str:String){
    val s=str.replace("https://","taobao://")
    println("cuse0 ${s}")
    var goto=Intent(Intent.ACTION_VIEW, Uri.parse(s))
    goto.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (goto.resolveActivity(tac().packageManager) == null) {
        goto.setData(Uri.parse(str))
    }
    tac().startActivity(goto)
}
/**
 * Embeds the full link as the url field of the deep link's JSON params, and falls back to the
 * plain link when no app handles the scheme.
 */
fun openJD(str:String){
    val s="openApp.jdMobile://virtual?params={\"category\":\"jump\",\"des\":\"getCoupon\",\"url\":\"${str}\"}"
    println("cuse1 ${s}")
    var goto=Intent(Intent.ACTION_VIEW, Uri.parse(s))
    goto.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (goto.resolveActivity(tac().packageManager) == null) {
        goto.setData(Uri.parse(str))
    }
    tac().startActivity(goto)
}
