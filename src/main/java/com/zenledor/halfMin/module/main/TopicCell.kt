/*
 * Binds topic entries from MainBean.GroupDTO.TopicListDTO into the given layout. Each row's
 * container is made square at 140 times winDensity, its image is made 196 times winDensity wide,
 * and the thumbnail and title are filled in.
 */
package com.zenledor.halfMin.module.main

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.loadImg
import com.zenledor.halfMin.bean.MainBean

class TopicCell(layoutResId: Int) :
    BaseQuickAdapter<MainBean.GroupDTO.TopicListDTO, BaseViewHolder>(layoutResId) {
    /**
     * These fields are reassigned on every convert call, so they only refer to the views of the
     * row bound last.
     */
    lateinit var imgV: ImageView
    lateinit var nameL: TextView
    lateinit var v1: RelativeLayout

    protected override fun convert(helper: BaseViewHolder, ha: MainBean.GroupDTO.TopicListDTO) {
        v1 = helper.getView<RelativeLayout>(R.id.v1)
        imgV = helper.getView<ImageView>(R.id.imgV)
        nameL = helper.getView<TextView>(R.id.nameL)
        var ww: Float = 140 * winDensity
        v1.layoutParams.width = ww.toInt()
        v1.layoutParams.height = ww.toInt()
        imgV.layoutParams.width = (winDensity * 196.0).toInt()
        imgV.loadImg(ha.thumbSmallUrl)
        nameL.text = ha.title
    }
}
