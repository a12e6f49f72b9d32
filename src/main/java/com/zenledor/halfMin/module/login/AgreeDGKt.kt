@file:JvmName("AgreeDGKt")

package com.zenledor.halfMin.module.login

import android.view.View
import com.zenledor.halfMin.module.main.fourvc

/**
 * Each call replaces agDg. The listener dismisses whatever agDg holds at click time.
 */
fun toAgree() {

    agDg = AgreeDG(fourvc, View.OnClickListener {
        agDg.dismiss()
    })

    agDg.show()
}

/**
 * Reading this before toAgree has run throws UninitializedPropertyAccessException.
 */
lateinit var agDg: AgreeDG
