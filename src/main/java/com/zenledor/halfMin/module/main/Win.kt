package com.zenledor.halfMin.module.main

import android.content.res.Resources
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.Gson

val winDensity = Resources.getSystem().displayMetrics.density
val gsoner = Gson()

fun winW(): Int = Resources.getSystem().displayMetrics.widthPixels
fun winH(): Int = ScreenUtils.getScreenHeight()

fun winmin(): Int = Math.min(winW(), winH())//竖屏宽 或 竖屏高
fun winmax(): Int = Math.max(winW(), winH())//横屏宽 或 横屏高

fun winWdp(): Float = winW() / winDensity
/**
 * Uses winmax, not winH, so this is the longer side in either orientation: 2340 px at density 3
 * gives 780.
 */
fun winHdp(): Float = winmax() / winDensity
