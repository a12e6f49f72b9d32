/*
 * Binds story content items to list rows, choosing a layout and a fill routine from each item's
 * view type. The init block maps types to layouts, with 201 and 301 sharing one layout, and
 * convert sends each row to the matching Load method. Colors are read from brandHa on every bind.
 * Sizes are worked out in dp from winWdp() and converted to px when applied.
 */
package com.zenledor.halfMin.module.ourstory

import android.graphics.Color
import android.text.Layout
import android.text.StaticLayout
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.loadImg
import com.zenledor.halfMin.module.main.ContHaq
import com.zenledor.halfMin.module.main.winWdp

class StoryContRVSir() :BaseMultiItemQuickAdapter<StoryContItem, BaseViewHolder>(null) {


    init{

        addItemType(101, R.layout.story_101_rvitem) //Slogan
        addItemType(102, R.layout.story_102_rvitem)
        addItemType(103, R.layout.story_103_rvitem)
        addItemType(201, R.layout.story_104_rvitem)
        addItemType(301, R.layout.story_104_rvitem)
    }

    /**
     * The checks are separate ifs, but each row has exactly one view type, so only one method
     * runs.
     */
    override fun convert(helper: BaseViewHolder, item: StoryContItem) {

        if(helper.itemViewType==101) LoadStory101Cell(helper,item.ha)
        if(helper.itemViewType==102) LoadStory102Cell(helper,item.ha)
        if(helper.itemViewType==103) LoadStory103Cell(helper,item.ha)
        if(helper.itemViewType==201) LoadStory104Cell(helper,item.ha)
        if(helper.itemViewType==301) LoadStory104Cell(helper,item.ha)

    }


    fun LoadStory101Cell(helper: BaseViewHolder, ha: ContHaq){

        val color = Color.parseColor(brandHa.color)

        val nameL = helper.getView<TextView>(R.id.nameL)
        nameL.setTextColor(color)
        nameL.setText(ha.slogan)

        val topImg = helper.getView<ImageView>(R.id.topImg)
        val lowImg = helper.getView<ImageView>(R.id.lowImg)
        topImg.setColorFilter(color)
        lowImg.setColorFilter(color)

        // The cell is 560dp by default. The slogan wrapped inside the cell's 30dp side paddings,
        // when above 400dp tall, raises it to that height + 200, so 450dp gives 650dp.
        var h = 560f

        // Measured with the label's own paint so the wrapping matches what is drawn; the last
        // arguments give single line spacing, no extra spacing and font padding included.
        val sloganLayout = StaticLayout(ha.slogan, nameL.getPaint(), ConvertUtils.dp2px(winWdp() - 60),
            Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true)
        val realH = ConvertUtils.px2dp(sloganLayout.height.toFloat()).toFloat()

        if(realH >400f) h = realH+200



        helper.getView<LinearLayout>(R.id.v1).layoutParams.height = ConvertUtils.dp2px(h)

    }

    fun LoadStory102Cell(helper: BaseViewHolder, ha: ContHaq){


        val color = Color.parseColor(brandHa.color)

        val titleL = helper.getView<TextView>(R.id.titleL)
        titleL.setTextColor(color)
        titleL.setText(ha.title)
        // An empty title is set to GONE so it takes no space in the row.
        titleL.setVisibility(if(ha.title!="") View.VISIBLE else View.GONE)


        val nameL = helper.getView<TextView>(R.id.nameL)
        nameL.setTextColor(color)
        nameL.setText(ha.content)

    }



    fun LoadStory103Cell(helper: BaseViewHolder, ha: ContHaq){

        helper.getView<TextView>(R.id.nameL).setText(ha.title)
        helper.getView<TextView>(R.id.titleL).setText(ha.subTitle)
        val imgV = helper.getView<ImageView>(R.id.imgV)

        imgV.layoutParams.height=ConvertUtils.dp2px((winWdp()/375*240).toFloat())

        imgV.loadImg(ha.bgImage)

    }

    fun LoadStory104Cell(helper: BaseViewHolder, ha: ContHaq){


        val contV = helper.getView<LinearLayout>(R.id.contV)
        // Rows are recycled, so children left from an earlier bind are cleared before the new
        // cells are added.
        contV.removeAllViews()

        // Type 301 reads videoList; type 201 reads imgList.
        val istv = ha.type==301
        val list=if(istv) ha.videoList else ha.imgList

        // Width in dp left after one 10dp gap per cell plus one more: three cells on a 375dp
        // window leave 335dp.
        val totalWdp = (winWdp()-((list.size+1)*10)).toFloat()


        // The row height comes from the first entry only: images use width × display ÷ scale,
        // videos use width ÷ scale. For 335dp, display 2 and scale 4, the row is 167.5dp.
        val haq = list.get(0)
        var h=totalWdp.toDouble()
        if(!istv){
            h=h*haq.display
        }
        h=h/haq.scale

        contV.layoutParams.height=ConvertUtils.dp2px(h.toFloat())



        list.map {subha->

            val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
            lp.setMargins(0,0,ConvertUtils.dp2px(10f),0)
            lp.weight=if(istv) 1f else subha.display.toFloat()

            val cell = tac().getLayoutInflater().inflate(R.layout.story_img_view, null)
            contV.addView(cell)
            cell.setLayoutParams(lp)

            val imgV = cell.findViewById<ImageView>(R.id.imgV)
            // Images show their url; videos show their cover picture.
            imgV.loadImg(if(!istv) subha.url else subha.coverPicUrl)

            val coverV = cell.findViewById<TextView>(R.id.coverV)
            coverV.setBackgroundColor(ContextCompat.getColor(tac(), if(!istv) R.color.trans  else R.color.wbk3))


            val playBtn = cell.findViewById<ImageView>(R.id.playBtn)
            // Images hide the play icon with alpha 0; videos show it fully.
            playBtn.setAlpha(if(!istv) 0f else 1f)
            playBtn.setOnClickListener {

                toStoryPlay(subha.url)
            }

        }


    }





}
