package com.zenledor.halfMin.module.login

import android.content.Intent
import com.zenledor.halfMin.base.tac

@JvmField
var loginvc: LoginActivity? = null

/**
 * Starts LoginActivity through the context that tac returns.
 */
fun toLogin(){
    tac().startActivity(Intent(tac(),LoginActivity::class.java))
}
/**
 * Seconds left before a code can be resent; codeTimeDo counts it down.
 */
var ssCode  = 30
var loginType = 201
