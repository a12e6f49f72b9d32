package com.zenledor.halfMin.module.login

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.zenledor.halfMin.App
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.module.main.toDoc
import com.zenledor.halfMin.module.main.winH
import com.zenledor.halfMin.module.main.winW
import com.zenledor.halfMin.util.SharePreferenceUtils
import com.zenledor.halfMin.module.main.fourvc

/**
 * The context is force-unwrapped, so a null context throws at construction.
 */
class AgreeDG(context: Context?, doBolck: View.OnClickListener) : Dialog(context!!, R.style.switch_dialog) {
    @BindView(R.id.v1)
    lateinit var v1: View
    @BindView(R.id.numberBgV)
    lateinit var numberBgV: View

    @BindView(R.id.privateBtn)
    lateinit var privateBtn: TextView

    @BindView(R.id.agreeBtn)
    lateinit var agreeBtn: TextView

    @BindView(R.id.okBtn)
    lateinit var okBtn: TextView

    @BindView(R.id.noBtn)
    lateinit var noBtn: TextView

    init {
        // Runs in the initializer, before onCreate calls setContentView, because Dialog only
        // accepts requestWindowFeature before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.agree_dg)
        ButterKnife.bind(this)

        // Back presses and outside touches cannot close the dialog, so the user has to pick okBtn
        // or noBtn.
        setCancelable(false)


        numberBgV.layoutParams.height = winH()
        numberBgV.layoutParams.width = winW()
        // Swallow clicks on the background and the content area
        numberBgV.setOnClickListener {  }
        v1.setOnClickListener {  }


        privateBtn.setOnClickListener {
            toDoc(true)
        }


        agreeBtn.setOnClickListener {
            toDoc(false)
        }


        okBtn.setOnClickListener {
            okDo()
        }

        noBtn.setOnClickListener {
            dismiss()

            tac().finish()

        }

    }

    fun okDo() {
        vibrate()

        // FIRST_AGREE is written as false before the dialog is dismissed and before sdksDo runs.
        SharePreferenceUtils.putBoolean(tac(),"FIRST_AGREE",false)
        dismiss()

        App.getInstance().sdksDo()

    }

    private fun shareDo(btn: View) {

        vibrate()
        onClick?.onClick(btn)

    }

    private var onClick: View.OnClickListener? = doBolck




}

fun toAgree() {

    agDg = AgreeDG(fourvc, View.OnClickListener {
        agDg.dismiss()
    })

    agDg.show()
}

/**
 * Replaced on every toAgree call; reading it before the first call throws
 * UninitializedPropertyAccessException.
 */
lateinit var agDg: AgreeDG
