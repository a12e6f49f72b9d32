/*
 * Binds CouponBean items to rows of the given layout; BaseQuickAdapter calls convert for each
 * bound row, which hands binding to couponCellLoad.
 */
package com.zenledor.halfMin.module.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledor.halfMin.bean.CouponBean

class CouponAdapter(layoutResId: Int) :
    BaseQuickAdapter<CouponBean, BaseViewHolder>(layoutResId){
    override fun convert(helper: BaseViewHolder, ha: CouponBean) {
        couponCellLoad(helper,ha)
    }
}
