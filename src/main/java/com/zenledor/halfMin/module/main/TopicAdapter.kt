/*
 * Binds each MainBean.AdvertHaq row of the given layout through LoadMainAdCellStart.
 */
package com.zenledor.halfMin.module.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledor.halfMin.bean.MainBean

class TopicAdapter(layoutResId: Int) :
    BaseQuickAdapter<MainBean.AdvertHaq, BaseViewHolder>(layoutResId) {

    protected override fun convert(helper: BaseViewHolder, ha: MainBean.AdvertHaq) {
        LoadMainAdCellStart(helper, ha)
    }
}
