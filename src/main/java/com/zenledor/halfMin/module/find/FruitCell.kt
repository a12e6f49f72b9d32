/*
 * Binds one Haq to a result row, choosing the layout by its ttp. Brand rows (ttp 1) get the
 * circular logo, a combined name and a follow toggle reported through UserDo. Other rows hide the
 * circular image and the follow button, and show a square thumbnail and the title instead.
 */
package com.zenledor.halfMin.module.find

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.UserDo
import com.zenledor.halfMin.base.fsm
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.module.main.Haq
import com.mikhaellopez.circularimageview.CircularImageView

/**
 * FruitFG stores the clicked brand row's follow button here; this file only declares it.
 */
var brandCellFollowBtn: ImageView? = null
fun LoadOtherCell(helper: BaseViewHolder, ha: Haq){
    val nameL= helper.getView<TextView>(R.id.nameL)
    val imgV= helper.getView<CircularImageView>(R.id.imgV)
    val followBtn= helper.getView<ImageView>(R.id.followBtn)
    val imgVOther= helper.getView<ImageView>(R.id.imgVOther)

    //common初始化
        nameL.typeface= fsm
        nameL.setTextColor(ContextCompat.getColor(tac(), R.color.white))
        nameL.maxLines=1
        (nameL.layoutParams as LinearLayout.LayoutParams).leftMargin=ConvertUtils.dp2px(15f)

    //--------品牌榜定制--------
    if(ha.ttp==1){
        imgV.setBorderColor(ContextCompat.getColor(tac(), R.color.wht2))
        Glide.with(imgV)
            .load(if(ha.ttp==1) ha.logoUrl else ha.thumbSmallUrl)
            .apply(RequestOptions()
                .transforms(CenterCrop())
            ).into(imgV)
        var s=ha.chineseName+" "+ha.englishName
        // When the Chinese name is empty the English name shows alone; otherwise "A" and "B" give
        // "A B".
        nameL.text=if(ha.chineseName=="") ha.englishName else s
        followBtn.setImageResource(if(ha.isCollected) R.mipmap.followbed else R.mipmap.followb)
        // Flipping isCollected on the model keeps the icon correct when the row is rebound; 401
        // follows and 402 unfollows.
        followBtn.setOnClickListener { ha.isCollected=!ha.isCollected
            followBtn.setImageResource(if(ha.isCollected) R.mipmap.followbed else R.mipmap.followb)
            //关注 401, 取消关注 402
            UserDo(ha.id,if(ha.isCollected)401 else 402)
        }
    }
    else{//-------话题 行业榜定制-------
        // Zero alpha and zero width collapse the circular image so imgVOther takes its place.
        imgV.alpha = 0f
        imgV.layoutParams.width=0
        imgVOther.visibility=View.VISIBLE
        Glide.with(imgVOther)
            .load(if(ha.ttp==1) ha.logoUrl else ha.thumbSmallUrl)
            .apply(RequestOptions()
                .transforms(CenterCrop())
            ).into(imgVOther)
        nameL.text="# "+ha.title
        // Industry rows (ttp 3) drop the "# " prefix that topic rows keep.
        if(ha.ttp==3){nameL.text=ha.title}
        followBtn.alpha = 0f
    }
}
