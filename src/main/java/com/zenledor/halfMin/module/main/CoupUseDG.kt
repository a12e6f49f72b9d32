package com.zenledor.halfMin.module.main

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ScrollView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.blankj.utilcode.util.ConvertUtils
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.vibrate100
import com.zenledor.halfMin.module.find.Sao
import com.zenledor.halfMin.util.UiUtil
import com.zenledor.halfMin.widget.BigTextV

/**
 * A null context throws here because of the !! operator.
 */
class CoupUseDG(context: Context?, doBolck: View.OnClickListener) :
    Dialog(context!!, R.style.switch_dialog) {

    private var onClick: View.OnClickListener? = null
    @BindView(R.id.cancelBtn)
    lateinit var cancelBtn: BigTextV
    @BindView(R.id.goBtn)
    lateinit var goBtn: BigTextV
    @BindView(R.id.nameV)
    lateinit var nameV: View
    @BindView(R.id.lowSpaceV)
    lateinit var lowSpaceV: TextView
    @BindView(R.id.topSpaceV)
    lateinit var topSpaceV: TextView
    @BindView(R.id.scrollV)
    lateinit var scrollV: ScrollView
    @BindView(R.id.nameL)
    lateinit var nameL: TextView
    @BindView(R.id.btnsV)
    lateinit var btnsV: View
    @BindView(R.id.v1)
    lateinit var v1: View
    @BindView(R.id.navV)
    lateinit var navV: View
    @BindView(R.id.navBackBtn)
    lateinit var navBackBtn: View

    var allH: Int = 0

    init {
        onClick = doBolck
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupuse_dg)
        ButterKnife.bind(this)



        navV.layoutParams.height = ConvertUtils.dp2px(46f)


        // Shifts the button bar up by the status bar height.
        btnsV.translationY = -UiUtil.getStatusBarHeight(tac()).toFloat()
        // The empty listener makes the bar clickable so taps on it are consumed.
        btnsV.setOnClickListener {

        }

        // Back and outside taps cannot dismiss the dialog. Only tapping nameV closes it.
        setCancelable(false)

        v1.layoutParams.height = winH()
        v1.layoutParams.width = winW()


        nameV.setOnClickListener {
            dismiss()

            // When the host is Sao, closing the dialog also finishes that activity.
            if (tac() is Sao) {
                tac().finish()
            }
        }



        var txt = "前往${useVShopname}"
        txt = if (useVShopname.contains("线下门店")) {
            "前往门店使用"
        } else {
            txt
        }
        // isShopUse overrides any label derived from the shop name.
        txt = if (isShopUse) {
            "确认使用"
        } else
            txt


        goBtn.nameL.text = txt
        goBtn.setOnClickListener(::shareDo)


        cancelBtn.nameL.text = "取消"
        cancelBtn.setOnClickListener(::shareDo)


        nameL.setText(if (isShopUse) R.string.couper_shop else R.string.couper_app)


        // Example with winH 2000, statusH 100, density 3 and nameV 600 px: oneH is 1900, topH is
        // 1540, midH is 720 and lowH is 320, so allH is 2580.
        val statusH = UiUtil.getStatusBarHeight(tac())
        val oneH = winH() - statusH
        val topH = oneH - ConvertUtils.dp2px(120f)
        val midH = nameV.height + ConvertUtils.dp2px(40f)
        val lowH = (oneH - midH) / 2 - ConvertUtils.dp2px(90f)


        topSpaceV.layoutParams.height = topH
        lowSpaceV.layoutParams.height = lowH


        allH = topH + lowH + midH

        // With allH 2580 and winH 2000, scrolling 290 px gives alp 0.5 and alpha 0.75. The bar is
        // hidden once scrollY goes past twice the difference.
        scrollV.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            var alp = scrollY / (allH - winH()).toFloat()

            btnsV.alpha = 1f - alp / 2
            btnsV.visibility = if (btnsV.alpha < 0) View.GONE else View.VISIBLE
        }

    }

    /**
     * The clicked view is passed on so the callback can tell the go button from the cancel button.
     */
    private fun shareDo(btn: View) {
        vibrate100()
        onClick?.onClick(btn)
    }


}
