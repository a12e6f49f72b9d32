package com.zenledor.halfMin.module.main

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import com.blankj.utilcode.util.ConvertUtils
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.vibrate100
import com.zenledor.halfMin.util.UiUtil

class ShareDG(
        context: Context?,
        doBolck: View.OnClickListener
) : Dialog(context!!, R.style.switch_dialog) {

    @BindView(R.id.navV) lateinit var navV: View
    @BindView(R.id.navBackBtn) lateinit var navBackBtn: View
    @BindView(R.id.v1) lateinit var v1: View
    @BindView(R.id.sharewxBtn) lateinit var sharewxBtn: ImageView
    @BindView(R.id.sharewxsBtn) lateinit var sharewxsBtn: ImageView
    @BindView(R.id.sharewbBtn) lateinit var sharewbBtn: ImageView
    @BindView(R.id.shareqqBtn) lateinit var shareqqBtn: ImageView
    @BindView(R.id.shareimgBtn) lateinit var shareimgBtn: ImageView
    @BindView(R.id.btnsV) lateinit var btnsV: View
    private var onClick: View.OnClickListener? = doBolck

    init {
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, which
        // is why it runs in init.
        requestWindowFeature(1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_ac)
        ButterKnife.bind(this)
        navV.layoutParams.height = ConvertUtils.dp2px(46f)
        // The share buttons move up by the status bar height.
        btnsV.translationY = -UiUtil.getStatusBarHeight(tac()).toFloat()
        // v1 covers the whole window, so a tap anywhere off the buttons dismisses the dialog.
        v1.layoutParams.height = winH()
        v1.layoutParams.width = winW()
        v1.setOnClickListener { dismiss() }
        navBackBtn.setOnClickListener { dismiss() }
        sharewxBtn.setOnClickListener { v -> shareDo(v) }
        sharewxsBtn.setOnClickListener { v -> shareDo(v) }
        sharewbBtn.setOnClickListener { v -> shareDo(v) }
        shareqqBtn.setOnClickListener { v -> shareDo(v) }
        shareimgBtn.setOnClickListener { v -> shareDo(v) }
        // Image sharing is hidden when isShareImg() is false.
        if (!isShareImg()) shareimgBtn.visibility = View.GONE
    }

    /**
     * Every share button vibrates, then passes itself to doBolck, which can tell the target apart
     * by view id.
     */
    private fun shareDo(btn: View) {
        vibrate100()
        onClick?.onClick(btn)
    }
}
