package com.zenledor.halfMin.module.main

import android.os.Bundle
import android.view.View
import android.webkit.WebView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.blankj.utilcode.util.ConvertUtils
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.afterUIDo
import com.zenledor.halfMin.base.animGrow
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.util.UiUtil
import android.content.Intent

class HLWeb : BaseMvpActivity<BasePresenter<*>?>() {
    @BindView(R.id.webV)
    lateinit var webV: WebView

    @BindView(R.id.navV)
    lateinit var navV: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        ButterKnife.bind(this)

        val topH = ConvertUtils.px2dp(UiUtil.getStatusBarHeight(tac()).toFloat())
        // The bar is 46dp plus the status bar height capped at 40dp; a 24dp status bar gives 70dp.
        navV.layoutParams.height = ConvertUtils.dp2px(46f) + ConvertUtils.dp2px(Math.min(topH, 40).toFloat())

        val settings = webV.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true

        loadStart()
    }

    fun loadStart() {
        webV.loadUrl(if (isPrivateweb) {
            "https://app.example/terms/privacypolicy"
        } else {
            "https://app.example/terms/useragreement"
        })

        // The page is hidden with a loading indicator for a fixed 1900 ms, then shown, with no
        // link to when the page actually finishes loading.
        webV.alpha = 0f
        showLoading()
        afterUIDo(1900) {
            hideLoading()
            webV.animGrow()
        }
    }

    @OnClick(R.id.navBackBtn)
    fun backDo() {
        finish()
    }
}

var isPrivateweb = true

fun toDoc(isP: Boolean) {
    isPrivateweb = isP

    tac().startActivity(Intent(tac(), HLWeb::class.java))
}
