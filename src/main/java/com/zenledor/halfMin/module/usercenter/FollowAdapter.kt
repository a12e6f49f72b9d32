/*
 * Binds one followed brand to a list row by laying out its name, loading its logo or a
 * placeholder, and wiring a follow toggle. The toggle changes the bean in place and reports the
 * change through UserDo.
 */
package com.zenledor.halfMin.module.usercenter

import android.graphics.Rect
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.UserDo
import com.zenledor.halfMin.base.hudDo
import com.zenledor.halfMin.base.isOuted
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.bean.FollowBean
import com.zenledor.halfMin.module.main.winDensity
import com.zenledor.halfMin.module.main.winmin
import com.mikhaellopez.circularimageview.CircularImageView

class FollowAdapter(layoutResId: Int) : BaseQuickAdapter<FollowBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, ha: FollowBean) {
        val nameL = helper.getView<TextView>(R.id.nameL)
        val fullName = ha.chineseName+" "+ha.englishName
        // When chineseName is empty only the English name is used; otherwise both names are joined
        // with a space.
        val name = if( ha.chineseName == "") ha.englishName else fullName
        val paint = nameL.paint
        val rect = Rect()
        paint.getTextBounds(name, 0, name.length, rect)
        // The width is measured in px with the label's own paint, then converted to dp.
        val wi = ConvertUtils.px2dp(rect.width().toFloat())
        //名称过宽时中英文分两行显示
        nameL.setText(
            if (wi > winmin() / winDensity - 80-100)
                ha.chineseName+"\n"+ha.englishName
            else name)
        val imgV = helper.getView<CircularImageView>(R.id.imgV)
        // Status 101 loads logoUrl with a center crop and a wht2 border; anything else gets the
        // bno image with a trans border.
        if(ha.status == 101){
            Glide.with(imgV).load(ha.logoUrl).apply(RequestOptions().transforms(CenterCrop())).into(imgV)
            imgV.setBorderColor( ContextCompat.getColor(tac(), R.color.wht2))
        }else{
            imgV.setImageResource(R.mipmap.bno)
            imgV.setBorderColor(ContextCompat.getColor(tac(), R.color.trans))
        }

        val followBtn = helper.getView<ImageView>(R.id.followBtn)
        // The icon is set on every bind, so reused rows match their own bean.
        followBtn.setImageResource(if (ha.isIsCollected) R.mipmap.followbed  else R.mipmap.followb )
        followBtn.setOnClickListener {
            // Logged-out users only see a prompt, and the state stays the same.
            if(isOuted()){
                "请登录后继续操作".hudDo()
                return@setOnClickListener
            }
            // Flipping the bean's own flag keeps the new state when the row is bound again. UserDo
            // gets 401 when the brand is now collected and 402 when it is not.
            ha.isIsCollected = !ha.isIsCollected
            followBtn.setImageResource( if (ha.isIsCollected) R.mipmap.followbed else R.mipmap.followb)
            UserDo(ha.id,if(ha.isIsCollected)401 else 402)
        }
    }
}
