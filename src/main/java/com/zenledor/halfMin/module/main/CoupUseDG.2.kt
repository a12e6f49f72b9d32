package com.zenledor.halfMin.module.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView

import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.hudDo
import com.zenledor.halfMin.module.find.toSao
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpMConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.lxj.xpopup.impl.FullScreenPopupView
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

var isShopUse=false
var shopCoupExpiridL:TextView?=null
var shopUseBrandId=0
lateinit var useV:CoupUseDG
var shopUseCoupIds= listOf<Int>()
var useVShopname=""
class CoupUseDG(context: Context, private val listener: View.OnClickListener) : FullScreenPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.delegate_use
    override fun onCreate(){
        super.onCreate()
        listOf(R.id.goBtn, R.id.useShoppingTv, R.id.quitBtn).forEach {
            findViewById<View>(it).setOnClickListener(listener)
        }
        val tv = findViewById<TextView>(R.id.expiridTv)
        // Copies the expiry text from the previously stored label, then stores this dialog's label
        // so later updates reach it; a null label leaves the text null.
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
            // Any offset past the content is clamped, so this lands at the bottom.
            page.scrollTo(0,10000)
        }
    }
    override fun onDismiss() {
        super.onDismiss()
    }
}
fun toUse(brandid:Int,shopUrl:String,mpid:String,shopName:String,isShop:Boolean=false) {
    // These globals are read in CoupUseDG.onCreate, so they must be set before the dialog is
    // created and shown.
    isShopUse=isShop
    useVShopname=shopName
    shopUseBrandId=brandid
    // The listener reads useV at click time, so it acts on the most recently created dialog.
    useV = CoupUseDG(tac() as Context, { view ->
        if(view.id==R.id.goBtn) {
            if(isShopUse) toSao(true)
            else toBuy(shopUrl,mpid)
            useV.dismiss()
        }
        else useV.dismiss()
    })
    useV.show()
}
fun toUseSaoOK(coupid:Int){
    useV = CoupUseDG(tac() as Context, { view ->
        if(view.id==R.id.goBtn) {
            val ha=NetHa()
            ha.couponId=coupid
            // Success and failure both finish the current activity before showing their message.
            NetWork.api.saoUse(ha).compose(RxScheduler.Flo_io_main())
                .subscribe(object: HttpMConsumer<Haq, Any>("FindBea"){
                    override fun accept(v: Any) {
                        super.accept(v)
                        tac().finish()
                        hudDo("使用成功")
                        cvc?.loginDo()
                        freeideavc?.shopUseDo()

                    }
                }, object: HttpConsumer<Throwable,Throwable>("/api/java-banquet-offer/portal/banquetScheme/getPayPrice"){
                    override fun accept(v: Throwable) {
                        super.accept(v)
                        tac().finish()
                        hudDo("请求失败，请重试")
                    }
                })
        }
        else {
            tac().finish()
        }
    })
    useV.show()
}
fun toBuy(str:String,mpid:String=""){
    // A non-empty mini-program id means str is a WeChat page path; otherwise it is a web URL.
    if(mpid!=""){
        val req = WXLaunchMiniProgram.Req()
        req.userName = mpid // 填小程序原始id
        req.path = str
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE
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
    val b = goto.resolveActivity(tac().packageManager) == null
    if (b) {
        goto.setData(Uri.parse(str))
    }
    tac().startActivity(goto)
}
fun openJD(str:String){
    // The page URL goes inside the JSON params; if nothing resolves this link, the plain URL is
    // opened.
    val s="openApp.jdMobile://virtual?params={\"category\":\"jump\",\"des\":\"getCoupon\",\"url\":\"${str}\"}"
    println("cuse1 ${s}")
    var goto=Intent(Intent.ACTION_VIEW, Uri.parse(s))
    goto.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    val b = goto.resolveActivity(tac().packageManager) == null
    if (b) {
        goto.setData(Uri.parse(str))
    }
    tac().startActivity(goto)
}
