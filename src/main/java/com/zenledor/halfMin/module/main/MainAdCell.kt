/*
 * Binds one ad row. It sizes the image, coupon strip and title lines from winmin(), colours and
 * fills the coupon text from the bean, and wires the use, like, collect, watch-later, brand and
 * share buttons. LoadMainAdCellStart is shared by MainAdCell and by MainMultipleAdapter's AD rows.
 * Each toggle writes its new state straight into the MainBean.AdvertHaq, redraws through loadBtns
 * and posts a userDo request. A slide-out panel is sprung open or shut by dianDo, and
 * lastDianBtnsV and lastDianHa remember the last panel toggled so a different row can close it
 * first.
 */
package com.zenledor.halfMin.module.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledor.halfMin.bean.MainBean
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.AsyncTask
import android.text.Html
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ThreadUtils
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.fsb
import com.zenledor.halfMin.base.fsh
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.isOuted
import com.zenledor.halfMin.base.loadImg
import com.zenledor.halfMin.base.loadImgXml
import com.zenledor.halfMin.base.animHud
import com.zenledor.halfMin.base.createBitmap
import com.zenledor.halfMin.base.typeDic
import com.zenledor.halfMin.base.urlLoadImg
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.module.find.shopUseCoupId
import com.zenledor.halfMin.module.login.toLogin
import com.zenledor.halfMin.module.ourstory.toBrand
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.zenledor.halfMin.widget.DrawleftL
import com.zenledor.halfMin.widget.HScrollView
import com.mikhaellopez.circularimageview.CircularImageView
import com.wx.goodview.GoodView

class MainAdCell(layoutResId: Int) :
    BaseQuickAdapter<MainBean.AdvertHaq, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, ha: MainBean.AdvertHaq) {
        LoadMainAdCellStart(helper, ha)
    }
}

/**
 * Holder of the row last tapped to play. It is set by the coupon tap here and by Main's item
 * click.
 */
var seeAdCell: BaseViewHolder? = null

/**
 * Panel and bean from the most recent dianBtn tap in any row. A tap in a different row uses them
 * to close that panel if it is still open.
 */
var lastDianBtnsV: LinearLayout? = null
var lastDianHa: MainBean.AdvertHaq? = null

fun LoadMainAdCellStart(helper: BaseViewHolder,
                        ha: MainBean.AdvertHaq){
    val v1 = helper.getView<RelativeLayout>(R.id.v1)
    val imgV = helper.getView<ImageView>(R.id.imgV)
    val scrollV = helper.getView<HScrollView>(R.id.scrollV)
    val coupV = helper.getView<LinearLayout>(R.id.coupV)
    val v2 = helper.getView<LinearLayout>(R.id.v2)
    val headV = helper.getView<LinearLayout>(R.id.headV)
    val nameV = helper.getView<LinearLayout>(R.id.nameV)
    val contV = helper.getView<LinearLayout>(R.id.contV)
    coupV.setOnClickListener {
        toPlay(ha)
        seeAdCell = helper
    }
    val priceL = helper.getView<TextView>(R.id.priceL)
    val nameL = helper.getView<TextView>(R.id.nameL)
    val typeL = helper.getView<TextView>(R.id.typeL)
    val contL = helper.getView<TextView>(R.id.contL)
    val infoL = helper.getView<TextView>(R.id.infoL)
    val brandL = helper.getView<TextView>(R.id.brandL)
    val timeV = helper.getView<LinearLayout>(R.id.timeV)
    val timeL = helper.getView<TextView>(R.id.timeL)
    val timeL2 = helper.getView<TextView>(R.id.timeL2)
    val imgVlogo = helper.getView<ImageView>(R.id.imgVlogo)

    println("cuse "+ha.coupon.type + " " + ha.coupon.shopName + " " + ha.coupon.shopUrl)

    val useBtn = helper.getView<TextView>(R.id.useBtn)

    useBtn.setOnClickListener {
        vibrate()
        println("cuse "+ha.coupon.type + " " + ha.coupon.shopName + " " + ha.coupon.shopUrl)
        // Rows with coupon type 301 never act on this button. For other types, a shopName of
        // "线下门店" stores the coupon id in shopUseCoupId and calls toUse. Otherwise toBuy runs only
        // when discountCode is empty, and in any other case the tap does nothing.
        if (ha.coupon.type != 301) {
            if (ha.coupon.shopName == "线下门店" ){
                shopUseCoupId = ha.coupon.id
                toUse(ha.brand.id, ha.coupon.shopUrl, ha.coupon.originalMiniProgramId,ha.coupon.shopName, true)
            }else{
                if (ha.coupon.discountCode == ""){
                    toBuy(ha.coupon.shopUrl,ha.coupon.originalMiniProgramId)
                }
            }
        }
    }
    /*
  控制按钮
   */
    val dianBtn = helper.getView<ImageButton>(R.id.dianBtn)
    val btnsV = helper.getView<LinearLayout>(R.id.btnsV)
    val logoBtn = helper.getView<CircularImageView>(R.id.logoBtn)
    val zanBtn = helper.getView<DrawleftL>(R.id.zanBtn)
    val collectBtn = helper.getView<ImageButton>(R.id.collectBtn)
    val afterBtn = helper.getView<ImageButton>(R.id.afterBtn)
    val shareBtn = helper.getView<ImageButton>(R.id.shareBtn)

    // Row height is 0.8 of winmin(), the same value Main.rvScrollDo uses as the row height in its
    // parallax.
    v1.layoutParams.height = (winmin()*0.8).toInt()

    // Recycled holders keep their old horizontal scroll and parallax shift, so both are reset
    // before the new image loads.
    scrollV.scrollTo(0,0)
    imgV.layoutParams.height = (v1.layoutParams.height*1.4).toInt()
    imgV.translationY = 0f
    imgV.loadImgXml(ha.coverPicUrl, 0f, true)

    // left margin shared by the coupon rows
    val progressLeft = winmin() - ConvertUtils.dp2px(213f)
    val v0 = helper.getView<LinearLayout>(R.id.v0)

    // progressLeft is winmin() minus 213dp, so the coupon strip, brand, time and use rows all
    // start 213dp left of winmin(). v0 is widened by 24dp and pulled 24dp left, which keeps its
    // right edge at winmin().
    v0.layoutParams.width = winmin()+ConvertUtils.dp2px(24f)
    (v0.layoutParams as RelativeLayout.LayoutParams).leftMargin = ConvertUtils.dp2px(-24f)
    (v2.layoutParams as LinearLayout.LayoutParams).
            leftMargin  = progressLeft
    (brandL.layoutParams as LinearLayout.LayoutParams).
            leftMargin  = progressLeft
    (timeV.layoutParams as LinearLayout.LayoutParams).
            leftMargin  = progressLeft
    (useBtn.layoutParams as LinearLayout.LayoutParams).
            leftMargin  = progressLeft

    (headV.layoutParams as LinearLayout.LayoutParams).apply {
        leftMargin = ConvertUtils.dp2px(15f)
        rightMargin = ConvertUtils.dp2px(15f)
    }

    // An empty or "0" background colour is replaced in the bean itself with transparent
    // "#00000000", because Color.parseColor throws on those values. fontColor gets no such
    // fallback and must already be a parseable colour.
    if (ha.coupon.fontBgColor == "" || ha.coupon.fontBgColor == "0") {
        ha.coupon.fontBgColor = "#00000000"
    }

    var fontBgColor = Color.parseColor(ha.coupon.fontBgColor)

    val fontColor = Color.parseColor(ha.coupon.fontColor)

    // When isIsGotCoupon is true, the text backgrounds are transparent whatever fontBgColor says.
    if (ha.isIsGotCoupon){
        fontBgColor = Color.TRANSPARENT
    }

    priceL.setBackgroundColor(fontBgColor)
    typeL.setBackgroundColor(fontBgColor)
    contL.setBackgroundColor(fontBgColor)
    nameL.setBackgroundColor(fontBgColor)
    infoL.setBackgroundColor(fontBgColor)

    priceL.setTextColor(fontColor)
    typeL.setTextColor(fontColor)
    contL.setTextColor(fontColor)
    nameL.setTextColor(fontColor)
    infoL.setTextColor(fontColor)

       // Joins the Chinese and English brand names with a space, or uses only the one that is not
       // empty.
       var timeL1String = ha.brand.chineseName + " " + ha.brand.englishName
        if (ha.brand.chineseName == "") { timeL1String = ha.brand.englishName}
        if (ha.brand.englishName == "") { timeL1String = ha.brand.chineseName}

    val timeL2String = ha.name + " " + ha.duration + "\""

    val timeLString = timeL1String + " " + timeL2String

        // The line is measured with timeL's paint and converted to dp. Up to 210dp the whole line
        // goes on timeL, and brandL is made INVISIBLE, which keeps its space. Wider lines move the
        // brand to brandL. Name plus duration then stays on timeL if it is under 210dp; otherwise
        // the duration moves to timeL2. Example: a 250dp full line with a 150dp name part shows
        // the brand on brandL and name plus duration on timeL.
        val timeLBounds = Rect()
        timeL.paint.getTextBounds(timeLString, 0, timeLString.length, timeLBounds)
    val width = ConvertUtils.px2dp(timeLBounds.width() .toFloat())
        // Cleared on each bind so a recycled holder does not keep an old duration.
        timeL2.text = ""
        if (width <= 210) {
            brandL.visibility = View.INVISIBLE
            timeL.text = timeLString

        } else {
            brandL.visibility = View.VISIBLE
            brandL.text = timeL1String

            val timeL2Bounds = Rect()
            timeL.paint.getTextBounds(timeL2String, 0, timeL2String.length, timeL2Bounds)
            if (ConvertUtils.px2dp(timeL2Bounds.width() .toFloat()) < 210) {
                timeL.text = timeL2String

            } else {
                timeL.text = ha.name
                timeL2.text = " "+ha.duration +"\""
            }
        }

    // fsh and fsb must be set before any row binds, or !! throws.
    priceL.typeface = fsh!!
    // Type 301 shows a large ¥ and fixed text, hides typeL and contV and sets the header's right
    // margin to 120dp. Other types show the price, the brand name and the coupon details.
    if (ha.coupon.type == 301) {
        priceL.textSize = 34f
        priceL.text = "¥"
        nameL.typeface = fsh!!
        nameL.textSize = 24f
        nameL.text = "优惠上线中"

        (headV.layoutParams as LinearLayout.LayoutParams).rightMargin = ConvertUtils.dp2px(120f)
        typeL.visibility = View.GONE
        contV.visibility = View.GONE
        (nameV.layoutParams as LinearLayout.LayoutParams).leftMargin = ConvertUtils.dp2px(10f)

    } else {
        priceL.textSize = 30f
        // With an empty moneyStr the price shows discountStr followed by 折; otherwise it shows the
        // amount after ¥.
        if (ha.coupon.moneyStr == "") {
            priceL.text = ha.coupon.discountStr + "折"
        } else {
            priceL.text = "¥" + ha.coupon.moneyStr
        }

        (headV.layoutParams as LinearLayout.LayoutParams).rightMargin = ConvertUtils.dp2px(15f)
        typeL.visibility = View.VISIBLE
        contV.visibility = View.VISIBLE

        if (ha.coupon.info != null && ha.coupon.info != "") {
            infoL.visibility = View.VISIBLE
            infoL.text = "*" + ha.coupon.info
        } else {
            infoL.visibility = View.GONE
        }
        (nameV.layoutParams as LinearLayout.LayoutParams).leftMargin = ConvertUtils.dp2px(20f)
        nameL.typeface = fsb!!
        nameL.textSize = 14f
        // showFirst == 1 picks the Chinese name; any other value picks the English one.
        if (ha.brand.showFirst == 1) {
            nameL.text = ha.brand.chineseName
        }else{
            nameL.text = ha.brand.englishName

        }
        // The let applies only to ha.coupon.end and keeps its first 10 characters. end must be at
        // least 10 characters long, or substring throws.
        helper.setText(R.id.typeL, typeDic[ha.coupon.type].toString())
            .setText(R.id.contL, "*" + ha.coupon.shopName
                    + " / " + "有效期至" + ha.coupon.end
            .let {
                it.substring(0,  10)
            })

    }

    // Hidden first so a recycled holder does not keep it. It is shown only when isIsGotCoupon is
    // true, the type is not 301 and isIsUsed is false.
    useBtn.visibility = View.INVISIBLE
    if (ha.isIsGotCoupon && ha.coupon.type != 301 && !ha.coupon.isIsUsed ) {
        useBtn.text = Html.fromHtml("<u>使用优惠券</u>")
        useBtn.visibility = View.VISIBLE
    }


    // With isIsGotCoupon the strip gets the flat wht2 colour. Otherwise bgUrl is fetched on
    // AsyncTask's thread pool and set as the background on the UI thread, and a null bitmap leaves
    // the background unchanged.
    if (ha.isIsGotCoupon) {
        v2.setBackgroundColor(ContextCompat.getColor(ActivityUtils.getTopActivity(),R.color.wht2))

    }else{
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            val bmp = ha.coupon.bgUrl.urlLoadImg()
            ThreadUtils.runOnUiThread {
                bmp?.let {
                    v2.background = BitmapDrawable(it)
                }
            }
        }
    }

    imgVlogo.loadImg(ha.brand.logoUrl, 28f)
    logoBtn.loadImg(ha.brand.logoUrl)

    // The panel offset follows ha.isOpen: 0 when open and 310dp to the right when closed, the same
    // targets dianDo springs to.
    val dr = ConvertUtils.dp2px(if (ha.isOpen) 0f else 310f)
    btnsV.translationX = dr.toFloat()

    // The empty listener makes the panel clickable, so taps on its gaps are consumed there rather
    // than reaching the row behind it.
    btnsV.setOnClickListener {  }

    dianBtn.setOnClickListener {
        // Before this row toggles, a different row's panel that is still open is toggled shut.
        // Tapping the same row twice simply opens and then closes its panel.
        if (lastDianBtnsV != null && lastDianBtnsV != btnsV && lastDianHa!!.isOpen) {
            dianDo(lastDianBtnsV!!,lastDianHa!!)
        }
        dianDo(btnsV,ha)

        lastDianBtnsV = btnsV
        lastDianHa = ha
    }

    val hudL = helper.getView<TextView>(R.id.hudL)
    // Kept invisible until btnsDo sets a message and runs animHud.
    hudL.alpha = 0f

    loadBtns(afterBtn, ha, collectBtn, zanBtn)

    zanBtn.setOnClickListener {
        btnsDo(zanBtn, afterBtn, collectBtn, logoBtn, ha, hudL,it)
    }
    collectBtn.setOnClickListener {
        btnsDo(zanBtn, afterBtn, collectBtn, logoBtn, ha, hudL,it)
    }
    afterBtn.setOnClickListener {
        btnsDo(zanBtn, afterBtn, collectBtn, logoBtn, ha, hudL,it)
    }
    logoBtn.setOnClickListener {
        btnsDo(zanBtn, afterBtn, collectBtn, logoBtn, ha, hudL,it)
    }

    // The panel and its toggle are made transparent while v1 is drawn into a bitmap, so they are
    // left out of the shared image, then made visible again.
    shareBtn.setOnClickListener {
        vibrate()

        btnsV.alpha = 0f
        dianBtn.alpha = 0f

        val bmp = v1.createBitmap()
        toShare(ha, bmp)

        btnsV.alpha = 1f
        dianBtn.alpha = 1f
    }

}

/**
 * Redraws the three toggles from the bean alone. It shows filled icons for isIsWatchLater and
 * isIsCollected, the like count, and dim wht5 text with the empty thumb when userLikes is 0 or
 * less. setBounds to the drawable's minimum size is needed because setCompoundDrawables draws with
 * the bounds the drawable already has.
 */
private fun loadBtns(
    afterBtn: ImageButton,
    ha: MainBean.AdvertHaq,
    collectBtn: ImageButton,
    zanBtn: DrawleftL
) {
    val whtColor = ContextCompat.getColor(tac(), R.color.white)
    val wht5Color = ContextCompat.getColor(tac(), R.color.wht5)

    afterBtn.setImageResource(if (ha.isIsWatchLater) R.mipmap.nxadaftered else R.mipmap.afterno)
    collectBtn.setImageResource(if (ha.isIsCollected) R.mipmap.nxadcollected else R.mipmap.collectno)
    zanBtn.text = ha.likes.toString()
    zanBtn.setTextColor(if (ha.userLikes <= 0) wht5Color else whtColor)
    ContextCompat.getDrawable(tac(), if (ha.userLikes > 0) R.drawable.zan_btn else R.drawable.zanno_btn)!!
        .let {
            it.setBounds(0, 0, it.getMinimumWidth(), it.getMinimumHeight())
            zanBtn.setCompoundDrawables(it, null, null, null)
        }
}

/**
 * Handles all four buttons of a row by comparing vv with each of them. When isOuted() is true,
 * like, watch-later and collect go to toLogin instead, while the logo still opens toBrand. Every
 * other tap changes the bean, sets netHa.type to that action's code and posts it.
 */
private fun btnsDo(
    zanBtn: DrawleftL,
    afterBtn: ImageButton,
    collectBtn: ImageButton,
    logoBtn: CircularImageView,
    ha: MainBean.AdvertHaq,
    hudL: TextView,
    vv : View
){

    if (isOuted() && listOf<View>(zanBtn,afterBtn,collectBtn).contains(vv)){
        toLogin()
        return
    }

    if (vv == logoBtn) {
        vibrate()
        toBrand(ha.brand.id)
        return
    }
    val netHa = NetHa()
    netHa.targetId = ha.id
    if (vv == zanBtn){
        // userLikes runs from 0 to 3. Each tap below 3 adds one to userLikes and likes, and the
        // tap at 3 takes all three back. Example: likes 10 and userLikes 2 become 11 and 3, and
        // the next tap gives 8 and 0. Every like tap sends type 101, including the reset.
        if (ha.userLikes < 3) {
            vibrate()
            ha.userLikes++
            ha.likes++
            GoodView(ActivityUtils.getTopActivity()).apply {
                setTextInfo("+"+ha.userLikes, Color.WHITE, 18)
                setTranslateY(20,90)
                show(vv)
            }
        }else if (ha.userLikes == 3) {
            ha.userLikes = 0
            ha.likes -= 3
        }

        netHa.type = 101
    }else {
        // Watch-later and collect each flip their flag, show the matching message in hudL and send
        // one code for adding and another for removing.
        if (vv == afterBtn) {
            vibrate()
            ha.isIsWatchLater = !ha.isIsWatchLater
            hudL.text = if (ha.isIsWatchLater) "添加至稍后再看" else "从稍后再看中移除"
            netHa.type = if (ha.isIsWatchLater) 303 else 304
        }else if (vv == collectBtn) {
            vibrate()
            ha.isIsCollected = !ha.isIsCollected
            hudL.text = if (ha.isIsCollected) "收藏成功" else "移除成功"
            netHa.type = if (ha.isIsCollected) 301 else 302
        }
        hudL.visibility = View.VISIBLE
        hudL.animHud()
    }

    loadBtns(afterBtn, ha, collectBtn, zanBtn)

    // The item and buttons are already updated locally. The request's result or failure is ignored.
    NetWork.api.userDo(netHa)
        .compose(RxScheduler.Flo_io_main())
        .subscribe({}, {})

}

/**
 * Flips ha.isOpen and springs btnsV's translationX to 0 when open or 310dp when closed, with low
 * stiffness and low bounce. The FloatPropertyCompat only reads and writes translationX.
 */
fun dianDo(btnsV : LinearLayout, ha : MainBean.AdvertHaq) {
    vibrate()
    ha.isOpen = !ha.isOpen
   SpringAnimation(
        btnsV,
        object : FloatPropertyCompat<LinearLayout>("translationX") {
            override fun getValue(`object`: LinearLayout): Float {
                return `object`.translationX
            }

            override fun setValue(`object`: LinearLayout, value: Float) {
                `object`.translationX = value
            }
        },ConvertUtils.dp2px(if (ha.isOpen) 0f else 310f).toFloat()).apply {
       spring.dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
       spring.stiffness = SpringForce.STIFFNESS_LOW
   }.start()
}
