package com.zenledor.halfMin.module.main

/**
 * FourACAdapter writes the same literal key.
 */
const val ARG_OBJECT="object"
/**
 * Gates the slide-in in couponCellLoad, whose direction isCoupsUpScroll picks.
 */
var isCoupsLoadDone=false
lateinit var cvc:Coupons
var isCoupsUpScroll=false
