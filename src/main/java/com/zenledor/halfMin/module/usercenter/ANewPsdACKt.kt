package com.zenledor.halfMin.module.usercenter

import android.content.Intent

import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.module.main.NetHa

var phoneLCur=""//忘记密码输入手机号使用
var isForget: Boolean = false //用来判断是否为忘记密码跳过来的
var forgetHa=NetHa()//忘记密码使用

fun toNewPsd(forget: Boolean = false) {
    isForget = forget
    tac().startActivity(
        Intent(
            tac(),
            ANewPsdAC::class.java,
        )
    )
}

//只有字母数字下划线,6~16位 不等于false
fun String.isPsd(): Boolean {
    if (this.length < 6)
        return false
    if (this.length > 16)
        return false
    val codeStr = "_0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
    for (i in this) {
        if (!codeStr.contains(i))
            return false
    }
    return true
}
