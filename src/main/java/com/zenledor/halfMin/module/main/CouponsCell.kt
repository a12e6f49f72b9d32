/*
 * Binds one coupon card from two data shapes. couponCellLoad fills it from a CouponBean and wires
 * a tap to toUse; couponCellLoadFreeidea fills the same layout from an advert's coupon and brand,
 * tilted and shifted. Both functions parse the bean's color strings, size the image strip to 740
 * dp inside a horizontal scroller, split long info over two labels and load the background and
 * logo with Glide. couponCellLoad also reads isCoupsLoadDone and isCoupsUpScroll from Coupons to
 * slide rebound cards vertically.
 */
package com.zenledor.halfMin.module.main

import android.graphics.Color
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.afterUIDo
import com.zenledor.halfMin.base.animGrow
import com.zenledor.halfMin.base.fsh
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.typeDic
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.bean.CouponBean
import com.zenledor.halfMin.bean.MainBean
import com.zenledor.halfMin.module.find.shopUseCoupId

/**
 * Declares no members; the binding lives in the top-level functions below.
 */
class CouponsCell

/**
 * 优惠卡片
 */
fun couponCellLoad(helper: BaseViewHolder,ha: CouponBean){

    // Reset because a recycled holder keeps the previous card's horizontal scroll offset.
    val scrollV=helper.getView<HorizontalScrollView>(R.id.scrollV)
    scrollV.scrollTo(0,0)

    val imgContV=helper.getView<RelativeLayout>(R.id.imgContV)
    val headV=helper.getView<LinearLayout>(R.id.headV)
    val expriedL=helper.getView<TextView>(R.id.expriedL)

    // This changes the bean itself: the "已使用" value blocks the tap below and is shown in expriedL
    // on every later bind.
    if(shopUseCoupIds.contains(ha.brand.id))ha.expiredInfo="已使用"

    val v0=helper.getView<View>(R.id.v0)
    // The card starts transparent. It appears through animGrow when the host is CouponsFindAC,
    // through the isCoupsLoadDone branch below, or through Coupons.coupsAnimStart.
    v0.alpha=0f
    if(tac() is CouponsFindAC) v0.animGrow(500)
    v0.setOnClickListener {
        // Only status 101 cards without the "已使用" marker react. For shopName "线下门店" the label and
        // id are stored in shopCoupExpiridL and shopUseCoupId, and toUse gets a trailing true.
        if(ha.status==101&&ha.expiredInfo!="已使用"){
            vibrate()
            if(ha.shopName=="线下门店"){
                shopCoupExpiridL=expriedL
                shopUseCoupId=ha.id
                toUse(ha.brand.id,ha.shopUrl,ha.originalMiniProgramId, ha.shopName,true)
            }else{
                toUse(ha.brand.id,ha.shopUrl,ha.originalMiniProgramId,ha.shopName)
            }
        }
    }

    // After the settle window, a rebound card is shown at once with its scroller 30 dp below (dy >
    // 0) or above. It then eases back to 0 over 700 ms with an anticipate-overshoot curve.
    if(isCoupsLoadDone){
        if(isCoupsUpScroll){
            scrollV.translationY=ConvertUtils.dp2px(30f).toFloat()
        }else{
            scrollV.translationY=ConvertUtils.dp2px(-30f).toFloat()
        }
        v0.alpha=1f
        afterUIDo(0) {
            scrollV.animate().translationY(ConvertUtils.dp2px(0f).toFloat()).setDuration(700)
                .setInterpolator(AnticipateOvershootInterpolator()).setListener(null)
        }
    }

    val priceL=helper.getView<TextView>(R.id.priceL)
    val nameL=helper.getView<TextView>(R.id.nameL)
    val typeL=helper.getView<TextView>(R.id.typeL)
    val contL=helper.getView<TextView>(R.id.contL)
    val infoL=helper.getView<TextView>(R.id.infoL)
    val info1L=helper.getView<TextView>(R.id.info1L)

    // Empty or "0" backgrounds become fully transparent. Color.parseColor throws
    // IllegalArgumentException on any other unparseable string, fontColor included.
    if(ha.fontBgColor==""||ha.fontBgColor=="0") ha.fontBgColor="#00000000"
    val bgColor=Color.parseColor(ha.fontBgColor)
    val fontColor=Color.parseColor(ha.fontColor)

    // The left margin is screen width minus head width minus 10 dp: a 1080 px screen at density 3
    // gives 1080 - 777 - 30 = 273 px.
    imgContV.layoutParams.width=ConvertUtils.dp2px(740f)
    val headWidth=ConvertUtils.dp2px(259f)
    headV.layoutParams.width=headWidth
    (imgContV.layoutParams as LinearLayout.LayoutParams).leftMargin= ScreenUtils.getScreenWidth()-headWidth- ConvertUtils.dp2px(10f)

    // fsh must already be set, or the !! throws.
    priceL.typeface=fsh!!
    priceL.textSize=42f
    priceL.setBackgroundColor(bgColor)
    typeL.setBackgroundColor(bgColor)
    contL.setBackgroundColor(bgColor)
    nameL.setBackgroundColor(bgColor)
    infoL.setBackgroundColor(bgColor)
    info1L.setBackgroundColor(bgColor)

    priceL.setTextColor(fontColor)
    typeL.setTextColor(fontColor)
    contL.setTextColor(fontColor)
    nameL.setTextColor(fontColor)
    infoL.setTextColor(fontColor)
    info1L.setTextColor(fontColor)

    if(ha.expiredInfo!="") {
        expriedL.visibility=View.VISIBLE
        expriedL.setText(ha.expiredInfo)
    }else expriedL.visibility=View.GONE

    // Info under 30 characters fits in infoL after an asterisk. Longer info puts its first 30
    // characters in infoL and the rest in info1L after two spaces, so 45 characters split 30 + 15.
    if(ha.info==null||ha.info==""){ infoL.visibility=View.GONE;info1L.visibility=View.GONE }
    else{
        infoL.visibility=View.VISIBLE
        if(ha.info.length<30){
            info1L.visibility=View.GONE
            infoL.text="*"+ha.info
        }else{
            info1L.visibility=View.VISIBLE
            infoL.text="*"+ha.info.substring(0,30)
            info1L.text="  "+ha.info.substring(30)
        }
    }

    // A money of exactly 0.0 shows the discount followed by 折; any other amount shows ¥ with
    // moneyStr, not money.
    if(ha.money==0.0) priceL.text=ha.discount.toString()+"折"
    else priceL.text="¥"+ha.moneyStr
    // showFirst 1 picks chineseName; every other value picks englishName.
    if(ha.brand.showFirst==1) nameL.text=ha.brand.chineseName
    else nameL.text=ha.brand.englishName

    helper.setText(R.id.typeL,"${typeDic[ha.type]}")
    // Only the first 10 characters of end are kept; a shorter end throws
    // StringIndexOutOfBoundsException.
    helper.setText(R.id.contL,"*满"+ha.minUsePrice+"使用 / "+ha.shopName+" / 有效期至"+ha.end.substring(0,10))

    val imgV=helper.getView<ImageView>(R.id.imgV)
    Glide.with(imgV).load(ha.bgUrl).apply(RequestOptions().transforms(CenterCrop())).into(imgV)

    val imgVlogo=helper.getView<ImageView>(R.id.imgVlogo)
    // Center crop runs first, then the logo corners are rounded by 25 dp.
    Glide.with(imgVlogo).load(ha.brand.logoUrl).apply(RequestOptions().transforms(
        CenterCrop(), RoundedCorners(ConvertUtils.dp2px(25f)))).into(imgVlogo)
}

fun couponCellLoadFreeidea(helper: BaseViewHolder,ha: MainBean.AdvertHaq){

    // The scroller is rotated -15 degrees, shifted 16 dp right and given a 70 dp top and -32 dp
    // left margin. The cast throws unless the parent is a ConstraintLayout. Unlike couponCellLoad,
    // this function does not reset the scroll position or set a tap listener.
    val scrollV=helper.getView<HorizontalScrollView>(R.id.scrollV)
    scrollV.rotation=-15f
    scrollV.translationX=ConvertUtils.dp2px(16f).toFloat()
    val cl=scrollV.layoutParams as ConstraintLayout.LayoutParams
    cl.topMargin= ConvertUtils.dp2px(70f)
    cl.leftMargin= ConvertUtils.dp2px(-32f)

    val imgContV=helper.getView<RelativeLayout>(R.id.imgContV)
    val headV=helper.getView<LinearLayout>(R.id.headV)

    // Same strip but with a 280 dp head and a 50 dp gap: a 1080 px screen at density 3 gives 1080
    // - 840 - 150 = 90 px.
    imgContV.layoutParams.width=ConvertUtils.dp2px(740f)
    val headWidth=ConvertUtils.dp2px(280f)
    headV.layoutParams.width=headWidth
    (imgContV.layoutParams as LinearLayout.LayoutParams).leftMargin= ScreenUtils.getScreenWidth()-headWidth- ConvertUtils.dp2px(50f)

    val priceL=helper.getView<TextView>(R.id.priceL)
    val nameL=helper.getView<TextView>(R.id.nameL)
    val typeL=helper.getView<TextView>(R.id.typeL)
    val contL=helper.getView<TextView>(R.id.contL)
    val infoL=helper.getView<TextView>(R.id.infoL)
    val info1L=helper.getView<TextView>(R.id.info1L)

    // Same transparent fallback, written back into ha.coupon.
    if(ha.coupon.fontBgColor==""||ha.coupon.fontBgColor=="0") ha.coupon.fontBgColor="#00000000"
    val bgColor=Color.parseColor(ha.coupon.fontBgColor)
    val fontColor=Color.parseColor(ha.coupon.fontColor)

    priceL.typeface=fsh!!
    priceL.textSize=42f
    priceL.setBackgroundColor(bgColor)
    typeL.setBackgroundColor(bgColor)
    contL.setBackgroundColor(bgColor)
    nameL.setBackgroundColor(bgColor)
    infoL.setBackgroundColor(bgColor)
    info1L.setBackgroundColor(bgColor)

    priceL.setTextColor(fontColor)
    typeL.setTextColor(fontColor)
    contL.setTextColor(fontColor)
    nameL.setTextColor(fontColor)
    infoL.setTextColor(fontColor)
    info1L.setTextColor(fontColor)

    // Same 30-character split as in couponCellLoad.
    if(ha.coupon.info==null||ha.coupon.info==""){ infoL.visibility=View.GONE;info1L.visibility=View.GONE }
    else{
        infoL.visibility=View.VISIBLE
        if(ha.coupon.info.length<30){
            info1L.visibility=View.GONE
            infoL.text="*"+ha.coupon.info
        }else{
            info1L.visibility=View.VISIBLE
            infoL.text="*"+ha.coupon.info.substring(0,30)
            info1L.text="  "+ha.coupon.info.substring(30)
        }
    }

    if(ha.coupon.money==0.0) priceL.text=ha.coupon.discount.toString()+"折"
    else priceL.text="¥"+ha.coupon.moneyStr
    if(ha.brand.showFirst==1) nameL.text=ha.brand.chineseName
    else nameL.text=ha.brand.englishName

    helper.setText(R.id.typeL,"${typeDic[ha.coupon.type]}")
    // Same text as couponCellLoad, set on contL directly, with the same 10-character need on end.
    contL.text="*满"+ha.coupon.minUsePrice+"使用 / "+ha.coupon.shopName+" / 有效期至"+ha.coupon.end.substring(0,10)

    val imgV=helper.getView<ImageView>(R.id.imgV)
    Glide.with(imgV).load(ha.coupon.bgUrl).apply(RequestOptions().transforms(CenterCrop())).into(imgV)

    val imgVlogo=helper.getView<ImageView>(R.id.imgVlogo)
    Glide.with(imgVlogo).load(ha.brand.logoUrl).apply(RequestOptions().transforms(
        CenterCrop(), RoundedCorners(ConvertUtils.dp2px(25f)))).into(imgVlogo)

}
