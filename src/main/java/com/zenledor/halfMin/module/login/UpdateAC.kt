/*
 * Shows an update prompt whose text and link come from the top-level updateHa. toUpdate sets
 * updateHa before starting the activity, so the activity should be opened only through toUpdate. A
 * forced update locks the user on this screen.
 */
package com.zenledor.halfMin.module.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.blankj.utilcode.util.ConvertUtils
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.util.UiUtil
import com.zenledor.halfMin.widget.BigTextV
import com.zenledor.halfMin.module.main.Haq

class UpdateAC : BaseMvpActivity<BasePresenter<*>>() {
    @BindView(R.id.okBtn)
    lateinit var okBtn: BigTextV
    @BindView(R.id.nameL)
    lateinit var nameL: TextView
    @BindView(R.id.navV)
    lateinit var navV: View


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.update_ac)
        ButterKnife.bind(this)


        val statusH = UiUtil.getStatusBarHeight(tac())
        val statusDp = ConvertUtils.px2dp(statusH.toFloat())
        // The status bar height is capped at 40 dp before it is added to the 46 dp bar. For
        // example, a 24 dp status bar gives a 70 dp bar, and a 50 dp one gives 86 dp.
        val statusDpAdd = ConvertUtils.dp2px(
            if (statusDp > 40) {
                40f
            } else {
                statusDp.toFloat()
            }
        )


        navV.layoutParams.height = ConvertUtils.dp2px(46f) + statusDpAdd


        okBtn.nameL.text = "立即更新"

        okBtn.setOnClickListener {
            println("uuu " + updateHa.downloadUrl)
            // open the download link in an external app, not this activity again
            val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(updateHa.downloadUrl))
            // A null result means no app can view the URL, so the tap does nothing instead of
            // throwing.
            if (viewIntent.resolveActivity(packageManager) != null) {
                startActivity(viewIntent)
            }
        }


        nameL.text = updateHa.introduce

        if (updateHa.isForceUpdate) {
            navV.visibility = View.GONE
        }

    }


    override fun onBackPressed() {
        bakcDo()
    }

    /**
     * The nav back button and the system back key both call this, and both do nothing when the
     * update is forced.
     */
    @OnClick(R.id.navBackBtn)
    fun bakcDo() {
        if (updateHa.isForceUpdate) {
            return
        }

        finish()

    }
}

var updateHa = Haq()

/**
 * UpdateAC reads the global in onCreate rather than from intent extras, so each call overwrites
 * whatever the previous call stored.
 */
fun toUpdate(ha: Haq) {
    updateHa = ha
    tac().startActivity(
        Intent(
            tac(),
            UpdateAC::class.java
        )
    )
}
