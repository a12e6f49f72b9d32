/*
 * Shows a full-screen dialog with a title text and two image buttons. onCreate inflates and binds
 * the layout, sizes the root to the screen and a spacer to 46dp, then wires clicks. Tapping the
 * root only dismisses, while either button first passes its view to the listener set through
 * setOnClickListener and then dismisses. The listener is read at click time, so it can be set any
 * time before a tap, and the setter returns the dialog for chaining.
 */
package com.zenledor.halfMin.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.zenledor.halfMin.R

/**
 * context must not be null; the !! throws if it is.
 */
class AfterClearDg(context: Context?) : Dialog(context!!, R.style.switch_dialog) {
    @BindView(R.id.nameL)
    lateinit var nameL: TextView

    @BindView(R.id.navV)
    lateinit var navV: View

    @BindView(R.id.firBtn)
    lateinit var firBtn: ImageView

    @BindView(R.id.secBtn)
    lateinit var secBtn: ImageView

    @BindView(R.id.v1)
    lateinit var v1: ConstraintLayout

    private var onClick: View.OnClickListener? = null

    init {
        // A window feature has to be requested before content is set, so this runs in init, ahead
        // of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    fun setOnClickListener(onClick: View.OnClickListener?): AfterClearDg {
        this.onClick = onClick
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.after_clear_dg)
        ButterKnife.bind(this)
        // The nav spacer is always 46dp, whatever the status bar height.
        navV.layoutParams.height = ConvertUtils.dp2px(46f)
        val defaultHeight = ScreenUtils.getScreenHeight()
        val defaultWidth = ScreenUtils.getScreenWidth()
        // The root gets the full screen height and width in pixels, so taps anywhere outside the
        // buttons reach the dismissing root.
        v1.layoutParams.height = defaultHeight
        v1.layoutParams.width = defaultWidth
        v1.setOnClickListener {
            dismiss()
        }

        // Both buttons share this listener, so the caller tells them apart by the clicked view.
        val listener = View.OnClickListener { v ->
            onClick?.onClick(v)
            dismiss()
        }
        firBtn.setOnClickListener(listener)
        secBtn.setOnClickListener(listener)
    }
}
