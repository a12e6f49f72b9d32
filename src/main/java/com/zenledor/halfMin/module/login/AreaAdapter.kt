/*
 * Binds each area item into area_rvitem and gives name-only section headers (code 0) a different
 * style from selectable entries.
 */
package com.zenledor.halfMin.module.login

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.bean.AreaBean

class AreaAdapter(layoutResId: Int) :
    BaseQuickAdapter<AreaBean.DataHaq.UsuallyHaq, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, ha: AreaBean.DataHaq.UsuallyHaq) {
        //获取控件
        val bgView = helper.getView<View>(R.id.v1)
        val nameL = helper.getView<TextView>(R.id.nameL)
        val codeL = helper.getView<TextView>(R.id.codeL)
        val lineV = helper.getView<View>(R.id.lineV)

        //根据数据修改控件
        nameL.text = ha.name
        codeL.text = ha.code.toString()

        // Every property is set in both branches because rows are recycled: a row that showed a
        // header must be fully restyled when it is reused for an entry, and the reverse.
        if (ha.code == 0){
            codeL.visibility = View.GONE
            // Headers get a 36dp row, 13sp name text and no code or divider; entries get a 58dp
            // row, 14sp text and a visible code.
            bgView.layoutParams.height = ConvertUtils.dp2px(36f)
            nameL.textSize = 13f
            nameL.setTextColor(ContextCompat.getColor(tac(), R.color.wb4))
            lineV.visibility = View.GONE
        }else {
            codeL.visibility = View.VISIBLE
            bgView.layoutParams.height = ConvertUtils.dp2px(58f)
            nameL.textSize = 14f
            nameL.setTextColor(ContextCompat.getColor(tac(), R.color.white))
            lineV.visibility = View.VISIBLE
            // An entry with code 260 keeps the entry styling but hides its divider.
            if (ha.code == 260){
                lineV.visibility = View.GONE
            }
        }


    }


}
