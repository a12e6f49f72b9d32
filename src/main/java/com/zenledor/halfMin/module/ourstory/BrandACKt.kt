@file:JvmName("BrandACKt")

package com.zenledor.halfMin.module.ourstory

import android.content.Intent
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.afterUIDo
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.module.main.Haq

/**
 * Set by toBrand before BrandAC starts, and read in its loadStart.
 */
var brandId = 0
lateinit var brandvc: BrandAC
lateinit var brandHa: Haq
fun toBrand(id: Int, isAfter: Boolean = true) {
    val vca = tac() as BaseMvpActivity<*>
    // If BrandAC is already on screen, the id is ignored and the story pager only resets to page
    // 0.
    if (vca is BrandAC) {
        brandvc.mPageSir.storyfg.pagerV.currentItem = 0
    } else {
        if (isAfter) vca.showLoading()
        // Shows loading for 1200 ms when isAfter is true, otherwise waits 10 ms.
        afterUIDo(if (isAfter) 1200 else 10) {
            vca.hideLoading()
            brandId = id
            tac().startActivity(Intent(tac(), BrandAC::class.java))
        }

    }
}
