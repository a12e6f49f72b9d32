/*
 * Draws the brand's logo page from the shared brandHa. onViewCreated only sizes the nav area and
 * makes it transparent. loadStart must wait until BrandAC.loadView has filled brandHa, and it then
 * sets theme colours, the follow icon and the logo image. logoImg snapshots the logo area with its
 * buttons hidden.
 */
package com.zenledor.halfMin.module.ourstory

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpFragment
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.createBitmap
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.util.UiUtil

class BrandLogo : BaseMvpFragment<BasePresenter<*>>() {
    @BindView(R.id.navV)
    lateinit var navV: View
    @BindView(R.id.v1)
    lateinit var v1: RelativeLayout
    @BindView(R.id.upBtn)
    lateinit var upBtn: ImageView
    @BindView(R.id.followBtn)
    lateinit var followBtn: ImageView
    @BindView(R.id.logoImgV)
    lateinit var logoImgV: ImageView
    @BindView(R.id.storyImgV)
    lateinit var storyImgV: ImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.brand_logo_fg, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Same 46dp plus status-bar height as the activity's nav, so the layouts line up under a
        // fullscreen layout.
        navV.layoutParams.height = ConvertUtils.dp2px(46f) + UiUtil.getStatusBarHeight(
                tac())
        navV.alpha = 0f

    }

    fun loadStart() {
        // The background checks theme "1", while the icons check theme "2".
        v1.setBackgroundColor(if (brandHa.theme == "1") Color.WHITE else Color.BLACK)
        upBtn.setColorFilter(if (brandHa.theme == "2") Color.WHITE else Color.BLACK)
        storyImgV.setColorFilter(if (brandHa.theme == "2") Color.WHITE else Color.BLACK)
        // The follow icon's tint does not depend on the theme.
        followBtn.setColorFilter(ContextCompat.getColor(tac(), R.color.w88))
        // The icon reflects isCollected only at the time loadStart runs; a click does not change
        // it here.
        followBtn.setImageResource(if (brandHa.isCollected) R.mipmap.followbed else R.mipmap.followb)
        // Follow clicks go through the global brandvc to the story fragment's sfg, so BrandAC must
        // have been created first.
        followBtn.setOnClickListener { brandvc.mPageSir.storyfg.mPager.sfg.followDo() }
        // The logo is cropped to fill the view, then its corners are rounded with a 99dp radius.
        Glide.with(logoImgV).load(brandHa.logoUrl).apply(
                RequestOptions().transforms(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(99f)))).into(logoImgV)
    }

    /**
     * Each read hides the three buttons, renders v1 into a bitmap with createBitmap and then makes
     * the buttons visible, so afterwards they are VISIBLE whatever they were before.
     */
    val logoImg: Bitmap
        get() {
            upBtn.visibility = View.INVISIBLE
            followBtn.visibility = View.INVISIBLE
            storyImgV.visibility = View.INVISIBLE
            val value = v1.createBitmap()
            upBtn.visibility = View.VISIBLE
            followBtn.visibility = View.VISIBLE
            storyImgV.visibility = View.VISIBLE
            return value
        }
}
