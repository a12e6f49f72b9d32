/*
 * Binds each Haq item into a row built from the given layout, leaving all view filling to
 * LoadOtherCell.
 */
package com.zenledor.halfMin.module.find

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledor.halfMin.module.main.Haq

class OtherAdapter(layoutResId: Int) :
    BaseQuickAdapter<Haq, BaseViewHolder>(layoutResId) {


    override fun convert(helper: BaseViewHolder, ha: Haq) {
        LoadOtherCell(helper, ha)
    }
}
