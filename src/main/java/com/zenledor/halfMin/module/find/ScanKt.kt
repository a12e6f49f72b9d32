@file:JvmName("SaoKt")

package com.zenledor.halfMin.module.find

import android.content.Intent

import com.zenledor.halfMin.base.tac

fun toSao(ishehe: Boolean = false) {
    isHeDan = ishehe
    tac().startActivity(Intent(tac(), Sao::class.java))
}

var isHeDan = false
var shopUseCoupId = 0

lateinit var saovc: Sao
