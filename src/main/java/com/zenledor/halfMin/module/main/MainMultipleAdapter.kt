/*
 * Feeds the main list two row types. AD items use main_rvitem and are bound by LoadMainAdCellStart
 * with the bean's advert. TOPIC items use main_rvitem_topic and are bound by mainTopicCellStart.
 */
package com.zenledor.halfMin.module.main

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledor.halfMin.R

class MainMultipleAdapter : BaseMultiItemQuickAdapter<MainMultipleItem, BaseViewHolder>() {

    init {
        addItemType(MainMultipleItem.AD, R.layout.main_rvitem)
        addItemType(MainMultipleItem.TOPIC, R.layout.main_rvitem_topic)
    }

    override fun convert(helper: BaseViewHolder, item: MainMultipleItem) {

        if (helper.itemViewType == MainMultipleItem.AD) {
            LoadMainAdCellStart(helper, item.ha.advert)
        } else {
            mainTopicCellStart(helper, item.ha)
        }
    }
}
