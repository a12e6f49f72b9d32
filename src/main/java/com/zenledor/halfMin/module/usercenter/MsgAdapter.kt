/*
 * Binds each Haq message row: a title, a body with a tappable trailing link, a date, and one icon
 * that shows either an unread marker or, in edit mode, a selection checkbox. The edit flag is read
 * from the hosting MsgAC's mHa through tac(). While editing, row taps toggle selection and link
 * taps are ignored. Outside edit mode, row taps are ignored. Tapping the link marks an unread
 * message read on screen, reports it to the server, and may navigate depending on ha.type.
 */
package com.zenledor.halfMin.module.usercenter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.addSpan
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.module.find.toAd
import com.zenledor.halfMin.module.main.Haq
import com.zenledor.halfMin.module.main.NetHa
import com.zenledor.halfMin.module.main.fourvc
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler

class MsgAdapter(layoutResId: Int) : BaseQuickAdapter<Haq, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, ha: Haq) {
        val nameL = helper.getView<TextView>(R.id.nameL)
        nameL.text = ha.title
        // The colour is reset on every bind because row views are recycled, and readDo only
        // overrides it for read items.
        nameL.setTextColor(ContextCompat.getColor(tac(), R.color.w1e6))

        val imgV = helper.getView<ImageView>(R.id.imgV)
        readDo(ha, imgV, nameL)

        val ac = tac() as MsgAC
        val mHa = ac.mHa

        if (mHa.isEdit) {
            editSelectDo(imgV, ha)

            // The offset applies only while the checkbox is shown and is set back to 0 otherwise,
            // so a recycled view does not keep the 2dp shift.
            imgV.translationY = ConvertUtils.dp2px(2f).toFloat()
        } else {
            imgV.translationY = 0f;
        }

        val vP = helper.getView<View>(R.id.v1)
        vP.setOnClickListener {
            if (!mHa.isEdit) {
                return@setOnClickListener
            }

            // Selection is stored on the item itself, so it survives rebinding. The icon is
            // redrawn here directly rather than by rebinding the row.
            ha.isSelected = !ha.isSelected

            editSelectDo(imgV, ha)
            ac.setAllSelectImg()
        }

        val contL = helper.getView<TextView>(R.id.contL)
        contL.text = "${ha.msg}查看详情"

        // the trailing four characters become a clickable span
        contL.addSpan(contL.text.length - 4, contL.text.length, R.color.wb4) {
            if (mHa.isEdit) {
                return@addSpan
            }

            // Only an unread item (readStatus 0) triggers the read report; later taps go straight
            // to the type checks below. The views are updated before the request is sent.
            if (ha.readStatus == 0) {
                ha.readStatus = 1

                readDo(ha, imgV, nameL)

                val netHa = NetHa()
                netHa.type = 2
                // The single id is sent as a string inside a one-element list under the key
                // idArray.
                netHa.idRequest = mapOf("idArray" to listOf(ha.id.toString()))

                NetWork.api.readUserMsg(netHa)
                        .compose(RxScheduler.Flo_io_main())
                        .subscribe({}, {})
            }

            println("msgg ${ha.type}")

            if (ha.type == 2001) {
                toAd(ha.targetId)
            }

            if (ha.type == 2102) {
                tac().finish()
                tac().finish()

                fourvc.pagerV.currentItem = 1
            }
        }

        val dateL = helper.getView<TextView>(R.id.dateL)
        dateL.text = ha.createTime
    }

    /**
     * In edit mode editSelectDo runs after this, so the icon it hides for read rows is shown again
     * as a checkbox.
     */
    private fun readDo(haq: Haq, imgV: ImageView, nameL: TextView) {
        if (haq.readStatus == 1) {
            imgV.visibility = View.GONE

            nameL.setTextColor(ContextCompat.getColor(tac(), R.color.wb4))
        } else {
            imgV.visibility = View.VISIBLE
            imgV.setImageResource(R.mipmap.msg_noti)
        }
    }

    private fun editSelectDo(imgV: ImageView, haq: Haq) {
        imgV.visibility = View.VISIBLE
        imgV.setImageResource(if (haq.isSelected) R.mipmap.msg_q_ed else R.mipmap.msg_q)
    }
}
