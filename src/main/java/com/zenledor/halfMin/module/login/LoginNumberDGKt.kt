package com.zenledor.halfMin.module.login

import android.view.View
import com.zenledor.halfMin.base.tac

var loginNumUserId = 0
lateinit var numDg: LoginNumberDG
/**
 * Stores userid for bindMobile, then shows a new dialog.
 */
fun toLoginNum(userid:Int){
    loginNumUserId = userid
    // Any click reaching this listener closes the dialog first.
    numDg = LoginNumberDG(tac(), View.OnClickListener { v ->
        numDg.dismiss()
        when (v.id) {

            else -> {

            }
        }

    })

    numDg.show()
}
