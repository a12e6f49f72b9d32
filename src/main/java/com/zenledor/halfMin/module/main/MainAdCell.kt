package com.zenledor.halfMin.module.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledor.halfMin.bean.MainBean

/**
 * Single-type list that binds rows through LoadMainAdCellStart, like AD rows.
 */
class MainAdCell(layoutResId: Int) :
    BaseQuickAdapter<MainBean.AdvertHaq, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, ha: MainBean.AdvertHaq) {
        LoadMainAdCellStart(helper, ha)
    }
}
