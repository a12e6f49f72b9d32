/*
 * Pairs a MainBean with the row type, AD or TOPIC, that MainMultipleAdapter uses to pick the
 * layout and the binder.
 */
package com.zenledor.halfMin.module.main

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zenledor.halfMin.bean.MainBean

class MainMultipleItem(itemType: Int, ha: MainBean) : MultiItemEntity {

    companion object {
        const val AD = 0
        const val TOPIC = 1
    }
    override val itemType: Int
    val ha: MainBean

    init {
        this.itemType = itemType
        this.ha = ha
    }
}
