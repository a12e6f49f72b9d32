/*
 * Fills one list row from a MainBean.AdvertHaq item: coupon colours and text, brand and title
 * labels, a sized greyscale cover, the optional history label, the coupon background and the
 * action buttons. convert binds the views and wires the buttons, and freeideaCellTp, read at bind
 * time, decides which buttons show. A tap goes to btnsDo, which changes the item's like, collect
 * or watch-later fields in place, redraws through loadBtns, then sends a request. Because the item
 * object itself is changed, a later rebind of the same item shows the new state.
 */
package com.zenledor.halfMin.module.main

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.BitmapDrawable
import android.os.AsyncTask
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.animHud
import com.zenledor.halfMin.base.createBitmap
import com.zenledor.halfMin.base.fsb
import com.zenledor.halfMin.base.fsh
import com.zenledor.halfMin.base.hudDo
import com.zenledor.halfMin.base.isOuted
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.typeDic
import com.zenledor.halfMin.bean.MainBean
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler

class FreeideaAdapter(layoutResId: Int) : BaseQuickAdapter<MainBean.AdvertHaq, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, ha: MainBean.AdvertHaq) {
        // An empty or "0" background colour becomes fully transparent, since Color.parseColor
        // throws IllegalArgumentException on such strings; the replacement is written back into
        // the item, so it persists.
        if (ha.coupon.fontBgColor == "" || ha.coupon.fontBgColor == "0") {
            ha.coupon.fontBgColor = "#00000000"
        }
        val couponBg = Color.parseColor(ha.coupon.fontBgColor)
        val couponFont = Color.parseColor(ha.coupon.fontColor)

        val priceL = helper.getView<TextView>(R.id.priceL)
        val typeL = helper.getView<TextView>(R.id.typeL)
        val nameL = helper.getView<TextView>(R.id.nameL)
        val timeL = helper.getView<TextView>(R.id.timeL)
        val contL = helper.getView<TextView>(R.id.contL)

        priceL.setBackgroundColor(couponBg)
        typeL.setBackgroundColor(couponBg)
        priceL.setTextColor(couponFont)
        typeL.setTextColor(couponFont)

        priceL.setTypeface(fsh!!)
        priceL.setTextSize(24f)

        typeL.setTypeface(fsb!!)
        typeL.setTextSize(16f)

        typeL.text = typeDic[ha.coupon.type].toString()

        if (ha.brand.chineseName == "") {
            nameL.text = ha.brand.englishName
        } else {
            nameL.text = ha.brand.chineseName + " " + ha.brand.englishName
        }
        // A double-quote mark follows the duration, so name "Intro" with duration 30 shows Intro
        // 30".
        timeL.text = ha.name + " " + ha.duration + "\""

        // Type 301 shows only the ¥ sign at a smaller size, switches the type label to the fsh
        // typeface and clears the condition line.
        if (ha.coupon.type == 301) {
            priceL.textSize = 22f
            priceL.text = "¥"
            typeL.setTypeface(fsh!!)
            contL.text = ""
        } else {
            // A money value of exactly 0.0 is read as a discount, so the discount is shown
            // followed by 折; any other amount shows moneyStr after ¥.
            if (ha.coupon.money == 0.0) {
                priceL.text = ha.coupon.discount + "折"
            } else {
                priceL.text = "¥" + ha.coupon.moneyStr
            }

            // The condition line joins minUsePrice, shopName and, when info is not empty, info,
            // with " / " between them.
            if (ha.coupon.info == "")
                contL.text = "满" + ha.coupon.minUsePrice + "使用" + " / " + ha.coupon.shopName
            else
                contL.text = "满" + ha.coupon.minUsePrice + "使用" + " / " + ha.coupon.shopName + " / " + ha.coupon.info
        }

        val v1 = helper.getView<View>(R.id.v1)
        // The width is 175/375 of winW() and the height keeps a 175:140 ratio, so a winW() of 1080
        // gives 504 by 403 after truncation.
        v1.layoutParams.width = (winW() * (175f / 375f)).toInt()
        v1.layoutParams.height = (v1.layoutParams.width / 175f * 140f).toInt()

        val imgV = helper.getView<ImageView>(R.id.imgV)
        Glide.with(imgV).load(ha.coverPicUrl).apply(RequestOptions().transforms(CenterCrop())).into(imgV)

        // show the cover in greyscale
        val cm = ColorMatrix()
        cm.setSaturation(0f)
        imgV.setColorFilter(ColorMatrixColorFilter(cm))

        val historyL = helper.getView<TextView>(R.id.historyL)
        // The history label shows only when freeideaCellTp is 1.
        historyL.setVisibility(if (freeideaCellTp == 1) View.VISIBLE else View.GONE)
        val his = ha.playedTime
        // Values longer than 10 characters lose their last three characters, so 19 characters
        // become 16. Shorter values are shown as they are.
        if (his.length > 10) {
            historyL.text = his.substring(0, his.length - 3)
        } else historyL.text = his

        val v2 = helper.getView<LinearLayout>(R.id.v2)
        // The row's current item, so a late bitmap is applied only to the row it was loaded for.
        v2.tag = ha
        // A claimed coupon keeps the wht2 colour; only unclaimed ones start with wht5 and then try
        // to replace it with the bitmap from bgUrl.
        if (ha.isIsGotCoupon) {
            v2.background = ContextCompat.getDrawable(tac(), R.color.wht2)
        } else {
            v2.background = ContextCompat.getDrawable(tac(), R.color.wht5)

            // submit().get() blocks, so the coupon background loads on a pool thread and is
            // applied back on the UI thread. A failed load leaves the colour.
            AsyncTask.THREAD_POOL_EXECUTOR.execute {
                val bm = try { Glide.with(v2).asBitmap().load(ha.coupon.bgUrl).submit().get() } catch (e: Exception) { return@execute }
                ThreadUtils.runOnUiThread { if (v2.tag === ha) v2.background = BitmapDrawable(bm) }
            }
        }

        val afterBtn = helper.getView<ImageView>(R.id.afterBtn)
        val collectBtn = helper.getView<ImageView>(R.id.collectBtn)
        val shareBtn = helper.getView<ImageView>(R.id.shareBtn)
        val zanBtn = helper.getView<Button>(R.id.zanBtn)
        val placeBtn = helper.getView<View>(R.id.placeBtn)
        // The spacer is reset to zero width on every bind and widened to 70dp only for cell type
        // 0.
        placeBtn.layoutParams.width = 0

        val hudL = helper.getView<TextView>(R.id.hudL)
        hudL.alpha = 0f
        val statusL = helper.getView<TextView>(R.id.statusL)
        statusL.alpha = 0f
        // Status 101 shows share and like at full alpha; any other status shows the status label
        // and makes both transparent, which hides them without removing them from the layout.
        if (ha.status == 101) {
            shareBtn.alpha = 1f
            zanBtn.alpha = 1f
        } else {
            statusL.alpha = 1f

            shareBtn.alpha = 0f
            zanBtn.alpha = 0f
        }

        // The like button starts gone; only type 1 (invisible, still taking space) and type 2
        // (visible) change that, and type 1 also forces share to full alpha whatever the status.
        zanBtn.setVisibility(View.GONE)
        when (freeideaCellTp) {
            0 -> {
                collectBtn.visibility = View.GONE

                // Type 0 marks every item it binds as watch-later, changing the item before
                // loadBtns draws it.
                ha.isIsWatchLater = true
                placeBtn.layoutParams.width = ConvertUtils.dp2px(70f)
            }

            1 -> {
                collectBtn.visibility = View.GONE
                afterBtn.visibility = View.GONE

                zanBtn.visibility = View.INVISIBLE
                shareBtn.alpha = 1f
            }

            2 -> {
                afterBtn.visibility = View.GONE

                zanBtn.visibility = View.VISIBLE
            }
        }

        loadBtns(collectBtn, ha, afterBtn, zanBtn)

        afterBtn.setOnClickListener { v -> btnsDo(ha, zanBtn, collectBtn, hudL, afterBtn, v) }

        collectBtn.setOnClickListener { v -> btnsDo(ha, zanBtn, collectBtn, hudL, afterBtn, v) }

        // The share bitmap is taken from the cover view as drawn at tap time, greyscale filter
        // included.
        shareBtn.setOnClickListener { v -> toShare(ha, imgV.createBitmap()) }
        zanBtn.setOnClickListener { v -> btnsDo(ha, zanBtn, collectBtn, hudL, afterBtn, v) }
    }

    /**
     * The three buttons share this handler and are told apart by comparing v with each button by
     * identity.
     */
    private fun btnsDo(ha: MainBean.AdvertHaq, zanBtn: Button, collectBtn: ImageView, hudL: TextView, afterBtn: ImageView, v: View) {
        // Logged-out users get a hud message, and no state changes and no request are made.
        if (isOuted()) {
            "请登录后继续操作".hudDo()
            return
        }
        val nh = NetHa()
        nh.targetId = ha.id
        if (v === zanBtn) {
            nh.type = 101
            // likes cycle up to 3 per user, then reset
            if (ha.userLikes < 3) {
                ha.userLikes = ha.userLikes + 1
                ha.likes = ha.likes + 1
            } else if (ha.userLikes == 3) {
                ha.userLikes = 0
                ha.likes = ha.likes - 3
            }
        } else {
            if (v === collectBtn) {
                ha.isIsCollected = !ha.isIsCollected
                // The request type follows the new state, 301 when now collected and 302 when
                // removed; 303 and 304 do the same for watch-later.
                nh.type = if (ha.isIsCollected) 301 else 302
                hudL.text = if (ha.isIsCollected) "收藏成功" else "移除成功"
            } else if (v === afterBtn) {
                ha.isIsWatchLater = !ha.isIsWatchLater
                nh.type = if (ha.isIsWatchLater) 303 else 304
                hudL.text = if (ha.isIsWatchLater) "添加成功" else "移除成功"
            }
            // Only collect and watch-later taps run the hud; like taps do not.
            hudL.animHud()
        }
        // Buttons are redrawn from the locally changed state before the request goes out. The
        // request's result, or its failure, is not used.
        loadBtns(collectBtn, ha, afterBtn, zanBtn)
        NetWork.api.userDo(nh).compose(RxScheduler.Flo_io_main()).subscribe({}, {})
    }

    /**
     * Draws every action button purely from the item's collected, watch-later, likes and userLikes
     * fields, so it is safe to call again after any of them change.
     */
    private fun loadBtns(collectBtn: ImageView, ha: MainBean.AdvertHaq, afterBtn: ImageView, zanBtn: Button) {
        val whtColor = ContextCompat.getColor(tac(), R.color.white)
        val wht5Color = ContextCompat.getColor(tac(), R.color.wht5)

        collectBtn.setImageResource(if (ha.isIsCollected) R.mipmap.nxadcollected else R.mipmap.collectno)
        afterBtn.setImageResource(if (ha.isIsWatchLater) R.mipmap.nxadaftered else R.mipmap.afterno)
        zanBtn.text = ha.likes.toString() + ""
        // A userLikes of 0 or less dims the count with wht5 and picks the unliked icon.
        zanBtn.setTextColor(if (ha.userLikes <= 0) wht5Color else whtColor)

        val zanDra = ContextCompat.getDrawable(tac(), if (ha.userLikes > 0) R.drawable.zan_btn else R.drawable.zanno_btn)
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size first.
        zanDra!!.setBounds(0, 0, zanDra.minimumWidth, zanDra.minimumHeight)
        zanBtn.setCompoundDrawables(zanDra, null, null, null)
    }
}
