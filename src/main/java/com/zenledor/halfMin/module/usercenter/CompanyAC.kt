/*
 * Shows a company page with a nav bar sized like the other screens and a single BigTextV item that
 * opens an external web page in whatever app handles ACTION_VIEW for that address.
 */
package com.zenledor.halfMin.module.usercenter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.blankj.utilcode.util.ConvertUtils
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.fsb
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.util.UiUtil
import com.zenledor.halfMin.widget.BigTextV

class CompanyAC : BaseMvpActivity<BasePresenter<*>>() {

    @BindView(R.id.navV)
    lateinit var navV: View


    @BindView(R.id.bigL)
    lateinit var bigL: BigTextV
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.company_ac)
        ButterKnife.bind(this)
        val topHeight = ConvertUtils.px2dp(UiUtil.getStatusBarHeight(tac()).toFloat())
        // The height is 46dp plus the status bar height in dp, capped at 40dp.
        navV.layoutParams.height = ConvertUtils.dp2px(46f)+ConvertUtils.dp2px(kotlin.math.min(topHeight,40).toFloat())

        // The item's label and the line under it are styled here: typeface fsb, 14sp text and a
        // 2dp line.
        bigL.nameL.text="前往官网"
        bigL.nameL.typeface = fsb
        bigL.nameL.setTextSize(14f)

        bigL.lineV.layoutParams.height = ConvertUtils.dp2px(2f)
        // A tap hands the address to the system as a view intent, so the page opens outside this
        // app.
        bigL.setOnClickListener {
            val d=Uri.parse("https://company.example/")

            startActivity(Intent(Intent.ACTION_VIEW,d))

        }

    }

    @OnClick(R.id.navBackBtn)
    fun bakcDo(){
        finish()
        vibrate()
    }
}
