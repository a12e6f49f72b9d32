/*
 * Builds one section of the find screen whose content depends on the mode given to loadStart:
 * stored search history, industry topic chips, or recommended tags. Each mode fills contV with
 * tappable TextViews, and their clicks are passed to strDoBlock or industryDoBlock, so those
 * callbacks must be set before a tap. History is read from and written to mDataSir under
 * findHistory. When foryouV is set, its divider is shown or hidden to match whether this history
 * is empty.
 */
package com.zenledor.halfMin.module.find

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils.dp2px
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.KeyboardktUtils
import com.zenledor.halfMin.base.afterUIDo
import com.zenledor.halfMin.base.animGrow
import com.zenledor.halfMin.base.animHide
import com.zenledor.halfMin.base.fsb
import com.zenledor.halfMin.base.fsm
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.bean.FindBean
import com.zenledor.halfMin.module.main.winW
import com.zenledor.halfMin.util.ListDataSave
import com.zenledor.halfMin.widget.FlowLayout

class FindPartV : LinearLayout{
    constructor (context: Context?, attrs: AttributeSet?) :super(context, attrs) {
        // Inflates without a parent, so the root gets default params from addView; its width is
        // then forced to winW().
        var v = tac().layoutInflater.inflate(R.layout.find_part_view, null)
        addView(v)
        v.layoutParams.width = winW()
        v2 = v.findViewById(R.id.v2)
        nameL = v.findViewById(R.id.nameL)
        deletBtn = v.findViewById(R.id.deletBtn)
        contV = v.findViewById(R.id.contV)
        lineL = v.findViewById(R.id.lineL)
        deletBtn.setOnClickListener { 
            // Mode 0 clears the stored history and reloads with animation; the now-empty list
            // makes loadStrs hide this section.
            if(ttp == 0){
                mDataSir!!.setDataList(findHistory, emptyList<String>())
                loadStrs(true)
            }
            // Mode 1 hides the keyboard, then toggles the chip area between 80dp and its full
            // height; findac must be non-null here.
            if(ttp == 1){
                isOpen = !isOpen
                deletBtn.setImageResource(if (isOpen) R.mipmap.close_find else R.mipmap.open_find)
                KeyboardktUtils.hideKeyboard(findac!!.searchTF)
                industryHieghtDo(true)
            }
        }
    }


    //0 搜索历史，1 行业分类，2 推荐
    var ttp = 0
    /**
     * Must run before the delete button is tapped, since its handler branches on ttp. In mode 2
     * the button is only made transparent, so a tap still reaches the listener but matches no
     * branch.
     */
    fun loadStart(tp :Int){
        ttp = tp
        if(tp == 0) {
            lineL.alpha = 0f
            loadStrs(false)
            contV.layoutParams.height = dp2px(50f)
        }
        if (ttp == 1){
            nameL.text = "行业分类"
            deletBtn.setImageResource(R.mipmap.open_find)
            // Stops before loadIndustry when findHa is null, since loadIndustry dereferences
            // it with !!.
            findHa?:let { return }
            loadIndustry()
        }
        if(ttp == 2){
            nameL.text = "推荐"
            deletBtn.alpha = 0f
            findHa?:let { return }
            // Recommended tags reuse historyStrs, so loadCont renders them in the same plain style
            // as history.
            historyStrs = findHa!!.recommendTagList
            loadCont()
        }
    }

    lateinit var v2 :LinearLayout
    lateinit var nameL: TextView
    lateinit var deletBtn: ImageView
    lateinit var contV: FlowLayout
    lateinit var lineL: TextView

    var foryouV :FindPartV? = null

    var isOpen = false
    var historyStrs = mutableListOf<String>()
    var strDoBlock :((str:String)->Unit)? = null
    var industryDoBlock :((FindBean.GroupListHaq.TopicListHaq)->Unit)? = null

    var mDataSir: ListDataSave? = null

    /**
     * Replaces contV's params on every call: MATCH_PARENT width, a 2dp left margin, and a height
     * of WRAP_CONTENT when open or 80dp when closed. With anim, a 300ms ValueAnimator then
     * rewrites the height on every frame, from 80dp up to contV.hhMax or back down. The final
     * height is therefore the animator's end value rather than WRAP_CONTENT.
     */
    private fun industryHieghtDo(anim:Boolean){
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (isOpen)  LayoutParams.WRAP_CONTENT else
            dp2px(80f))
        params.setMargins(dp2px(2f), 0, 0, 0)
        contV.layoutParams = params
        if(anim){
            lateinit var animator :ValueAnimator
            if(!isOpen){
                animator = ValueAnimator.ofInt(contV.hhMax, dp2px(80f))
            }else{
                animator = ValueAnimator.ofInt(dp2px(80f), contV.hhMax)
            }
            animator.addUpdateListener{ valueAnimator ->
                val animatedHeight = valueAnimator.animatedValue as Int
                contV.layoutParams.height = animatedHeight
                contV.requestLayout()
            }
            animator.duration = 300
            animator.start()
        }
    }

    private fun loadStrs(anim:Boolean){
        // Resets first so that a null mDataSir or a null stored list renders as empty.
        historyStrs = mutableListOf()
        mDataSir?.getDataList(findHistory)?.run{
            historyStrs = this
        }
        loadCont()
        // An empty list hides this section, and 200ms later hides foryouV's divider; a non-empty
        // list shows both.
        if(historyStrs.isEmpty()){
            if (anim) this.animHide()
            else alpha = 0f
            afterUIDo (200){
                foryouV?.lineL?.alpha = 0f
            }
        }else {
            foryouV?.lineL?.alpha = 1f
            this.animGrow()
        }
    }

    private fun loadCont(){
        // Rebuilds every chip from historyStrs. A single params object is shared by all chips,
        // giving each 20dp of right and 10dp of bottom spacing.
        contV.removeAllViews()
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, 0, dp2px(20f), dp2px(10f))
        historyStrs.forEach { str ->
            val tv = TextView(tac())
            contV.addView(tv)
            tv.text = str
            tv.textSize = 16f
            tv.typeface = fsm
            tv.includeFontPadding = false
            tv.maxLines = 1
            tv.setTextColor(ContextCompat.getColor(tac(), R.color.wd2))
            tv.gravity = Gravity.START
            tv.layoutParams = params
            tv.setOnClickListener {
                // 处理点击事件
                strDoBlock?.invoke(str)
            }
        }
    }

    private fun loadIndustry(){
        // The animator reads contV.hhMax here, before the chips below are rebuilt.
        industryHieghtDo(true)
        contV.removeAllViews()
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp2px(30f))
        params.setMargins(0, 0, dp2px(10f), dp2px(10f))
        findHa!!.groupList.forEach { group ->
            if (group.type == 401) {
                group.topicList.forEach { topic ->
                    val tv = TextView(tac())
                    contV.addView(tv)
                    tv.setPadding(dp2px(10f), 0, dp2px(10f), 0)
                    tv.text = topic.title
                    tv.textSize = 16f
                    tv.typeface = fsb
                    tv.includeFontPadding = false
                    tv.maxLines = 1
                    tv.setTextColor(ContextCompat.getColor(tac(), R.color.wd2))
                    tv.setBackgroundResource(R.drawable.find_industry_boarder)
                    tv.gravity = Gravity.CENTER
                    tv.layoutParams = params
                    tv.setOnClickListener {
                        // 处理点击事件
                        industryDoBlock?.invoke(topic)
                    }
                }
            }
        }
    }

    /**
     * Moves str to the front without duplicating it. For example, history [a, b] plus b becomes
     * [b, a], and plus c becomes [c, a, b]. The list is saved immediately, but the view is rebuilt
     * from storage only after 500ms.
     */
    fun addStr(str:String){
        if(historyStrs.contains(str))historyStrs.remove(str)
        historyStrs.add(0, str)
        mDataSir?.setDataList(findHistory, historyStrs)
        afterUIDo(500){
            loadStrs(false)
        }
    }
}
