/*
 * Binds a topic row: a fixed 140dp strip holding a horizontal RecyclerView of the bean's
 * group.topicList, with a fresh TopicCell adapter on every bind. Shortly after binding, the
 * laid-out items animate in one after another. Tapping an item opens TopicAdListAC with its id and
 * title. A scroll listener sums the horizontal movement and shifts each visible item's image
 * sideways. MainTopicCell wraps the same binder as a standalone adapter.
 */
package com.zenledor.halfMin.module.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledor.halfMin.bean.MainBean
import android.content.Intent
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.afterUIDo
import com.zenledor.halfMin.base.tac

class MainTopicCell(layoutResId: Int) :
    BaseQuickAdapter<MainBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, ha: MainBean) {
        mainTopicCellStart(helper, ha)
    }

    companion object {}
}

fun mainTopicCellStart(helper: BaseViewHolder, ha: MainBean) {


    val v1 = helper.getView<ConstraintLayout>(R.id.v1)

    val rv = helper.getView<RecyclerView>(R.id.rv)

    v1.layoutParams.height = ConvertUtils.dp2px(140f)


    val cell = TopicCell(R.layout.main_topic_cell)
    rv.setAdapter(cell)
    LinearLayoutManager(ActivityUtils.getTopActivity()).also {
        rv.layoutManager = it
        it.orientation = RecyclerView.HORIZONTAL
    }
    cell.setList(ha.group.topicList)

    // Staggered entry animation for the visible items
    afterUIDo(10) {

        // d starts at -200 and grows by 200 for each position that has a holder. The first
        // laid-out item therefore animates at once and each next one 200 ms later, while positions
        // without a holder are skipped and add no delay.
        var d = -200
        ha.group.topicList.forEachIndexed { index, _ ->

            val holder = rv.findViewHolderForAdapterPosition(index)
            holder?.let {

                d += 200

                val text = it.itemView.findViewById<TextView>(R.id.nameL)

                // Each item starts 20dp lower with its image at 1.2 scale, then animates over 500
                // ms to no offset and 1.1 scale.
                text.translationY = ConvertUtils.dp2px(20f).toFloat()

                val img = it.itemView.findViewById<ImageView>(R.id.imgV)

                img.scaleX = 1.2f
                img.scaleY = 1.2f

                afterUIDo(d) {
                    text.animate().translationY(ConvertUtils.dp2px(0f).toFloat())
                            .setDuration(500)
                            .setInterpolator(AnticipateOvershootInterpolator())
                            .setListener(null)
                    img.animate().scaleX(1.1f).setDuration(500).setListener(null)
                    img.animate().scaleY(1.1f).setDuration(500).setListener(null)
                }

            }
        }

    }


    // The clicked topic's id and title go to TopicAdListAC as the "topicId" and "topicStr" extras.
    cell.setOnItemClickListener { adapter, view, position ->
        val vts: MainBean.GroupDTO.TopicListDTO =
            adapter.getItem(position) as MainBean.GroupDTO.TopicListDTO


        val intent = Intent(tac(), TopicAdListAC::class.java)

        intent.putExtra("topicId", vts.id)
        intent.putExtra("topicStr", vts.title)

        tac().startActivity(intent)
    }


    // Local to this bind. It sums horizontal dx and starts at 0 each time a new adapter is set.
    var mDy = 0.0
    // setOnScrollListener fills a single listener slot instead of adding one, so binding the
    // holder again does not stack listeners.
    rv.setOnScrollListener(object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            mDy += dx
            val rate: Double = mDy / winW()

            // Parallax: shift each item's image according to the horizontal scroll offset
            ha.group.topicList.forEachIndexed { index, _ ->

                val holder = recyclerView.findViewHolderForAdapterPosition(index)
                // Only holders of view type 0 get the sideways image shift.
                if (holder?.itemViewType == 0) {


                    val img = holder.itemView.findViewById<ImageView>(R.id.imgV)


                    val cellW = winDensity * 140f

                    val cellRate = index * (winDensity * 140f) / winW()


                    // winDensity cancels, so the shift is 56*(rate - truncated cellRate) px. For
                    // example, with density 3 on a 1080px screen, index 3 gives cellRate 1.17,
                    // truncated to 1, and at rate 1.5 the shift is 28px.
                    val shift = cellW * 0.4 * (rate - cellRate.toInt()) / winDensity

                    img.translationX = shift.toFloat()

                }

            }


        }

    })


}
