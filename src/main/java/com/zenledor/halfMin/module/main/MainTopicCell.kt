package com.zenledor.halfMin.module.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledor.halfMin.bean.MainBean

/**
 * Single-type list that binds rows through mainTopicCellStart, like TOPIC rows.
 */
class MainTopicCell(layoutResId: Int) :
    BaseQuickAdapter<MainBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, ha: MainBean) {
        mainTopicCellStart(helper, ha)
    }

    companion object {}
}
