package com.zenledor.halfMin.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import com.blankj.utilcode.util.ScreenUtils
import com.zenledor.halfMin.R

/**
 * Picks the current or the history coupons. A tap outside the two choices only dismisses.
 */
class CouponsSwitchDialog(context: Context?) : Dialog(context!!, R.style.switch_dialog) {
    private var onClick: View.OnClickListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    fun setOnClickListener(onClick: View.OnClickListener?): CouponsSwitchDialog {
        this.onClick = onClick
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupons_switch_dg)
        val v1 = findViewById<View>(R.id.v1)
        v1.layoutParams.height = ScreenUtils.getScreenHeight()
        v1.layoutParams.width = ScreenUtils.getScreenWidth()
        v1.setOnClickListener { dismiss() }
        val listener = View.OnClickListener { v ->
            onClick?.onClick(v)
            dismiss()
        }
        findViewById<View>(R.id.curBtn).setOnClickListener(listener)
        findViewById<View>(R.id.historyBtn).setOnClickListener(listener)
    }
}
