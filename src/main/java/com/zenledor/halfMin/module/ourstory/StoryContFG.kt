/*
 * Shows a brand story as a scrolling list of typed content cells, ending in a footer with follow
 * and share buttons, and can render that list into one image for sharing. onViewCreated wires the
 * list, a double-tap that jumps to the top, and a scroll listener; updateView then fills the cells
 * and footer from brandHa. The listener keeps a running scroll sum and its maximum, which shareDo
 * reads to size the list for capture and to scroll back after restoring it. shareDo needs
 * updateView to have built the footer first. followDo flips the collected flag and keeps up to
 * three follow icons in step with it.
 */
package com.zenledor.halfMin.module.ourstory

import android.graphics.Color
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.blankj.utilcode.util.ConvertUtils
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpFragment
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.afterUIDo
import com.zenledor.halfMin.base.animGrow
import com.zenledor.halfMin.base.animHide
import com.zenledor.halfMin.base.createBitmap
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.hudDo
import com.zenledor.halfMin.base.isOuted
import com.zenledor.halfMin.base.UserDo
import com.zenledor.halfMin.module.find.brandCellFollowBtn
import com.zenledor.halfMin.module.main.toShareStory
import com.zenledor.halfMin.util.Utils

class StoryContFG : BaseMvpFragment<BasePresenter<*>?>() {


    @BindView(R.id.rv)
    lateinit var rv: RecyclerView

    @BindView(R.id.kongL)
    lateinit var kongL: TextView

    @BindView(R.id.rvimgV)
    lateinit var rvimgV: ImageView

    /**
     * Footer row, built in updateView only when the story is non-empty; shareDo removes and
     * re-adds this same view around the capture.
     */
    lateinit var footV: View

    /**
     * One adapter for the fragment's whole life; updateView appends to it, and only the
     * empty-story case clears it.
     */
    private val mQuickAdapter = StoryContRVSir()
    lateinit var followBtn:ImageView
    lateinit var shareBtn:ImageView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.story_cont_fg, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val manager = LinearLayoutManager(tac())
        rv.setLayoutManager(manager)

        rv.setAdapter(mQuickAdapter)
        // 定义手势检测器实例
        val detector: GestureDetector =
            GestureDetector(tac(), object : GestureDetector.SimpleOnGestureListener() {
                // 双击事件的回调方法
                override fun onDoubleTap(e: MotionEvent): Boolean {

                    // Jumps to item 0 at its top edge, from any scroll depth.
                    manager.scrollToPositionWithOffset(0, 0)
                    return super.onDoubleTap(e)

                }
            })
        // 给rv设置触摸的监听器
        rv.setOnTouchListener(View.OnTouchListener { v, event -> // 把事件交给手势检测器处理
            detector.onTouchEvent(event)
        })


        rv.addOnScrollListener(scrollDo)

    }

    fun updateView(){

        // Both colors are parsed from brandHa strings; Color.parseColor throws
        // IllegalArgumentException on a value it cannot read, which stops the rest of the update.
        val bgColor=Color.parseColor(brandHa.bgColor)
        val color = Color.parseColor(brandHa.color)
        rv.setBackgroundColor(bgColor)

        kongL.setText("故事即将上演")


        // An empty story shows the placeholder and clears the list with setList(null); otherwise
        // the placeholder hides and the footer and cells are built.
        if(brandHa.story==""){
            kongL.animGrow()
            mQuickAdapter.setList(null)
        }else{

            kongL.animHide()

            footV = layoutInflater.inflate(R.layout.story_cont_foot, null)
            mQuickAdapter.addFooterView(footV)

            followBtn = footV.findViewById(R.id.followBtn)
            shareBtn = footV.findViewById(R.id.shareBtn)

            followBtn.setColorFilter(color)
            followBtn.setImageResource(if (brandHa.isCollected) R.mipmap.sfollowed else R.mipmap.sfollow)
            followBtn.setOnClickListener {
                followDo()
            }

            shareBtn.setColorFilter(color)
            shareBtn.setOnClickListener {
                shareDo()
            }

            val v1 = footV.findViewById<ConstraintLayout>(R.id.v1)
            // When the last cell type is 1, the footer is 190dp tall with its buttons lifted 25dp;
            // for any other type it is 235dp with a 2.5dp lift.
            v1.layoutParams.height =
                ConvertUtils.dp2px(if (brandHa.lastCellttp == 1) 190f else 235f)

            val y =
                (if (brandHa.lastCellttp == 1) ConvertUtils.dp2px(-25f) else ConvertUtils.dp2px(-2.5f))
            footV.findViewById<LinearLayout>(R.id.btnsV).setTranslationY(y.toFloat())



            val list = mutableListOf<StoryContItem>()
            // Each content entry becomes one item whose view type is the entry's own type, so the
            // adapter picks the layout from that number.
            for (haq in brandHa.content){
                val item = StoryContItem(haq.type,haq)
                list.add(item)
            }
            mQuickAdapter.addData(list)



        }


    }



    /**
     * The largest running scroll sum in px, not counted while a share captures the list. mDy is
     * the current running sum.
     */
    var rvMaxH: Double = 0.0
    var mDy: Double = 0.0
    var isgetMaxH: Boolean = false

    fun shareDo(){


        brandvc.showLoading()

        // Shows a still image of the list as it looks now, and keeps it visible until after the
        // list is restored.
        rvimgV.setImageBitmap(rv.createBitmap())
        rvimgV.visibility = View.VISIBLE



        // Stops the scroll listener until the list is restored, so resizing during capture cannot
        // change rvMaxH.
        isgetMaxH = true
        afterUIDo(100) {

            mQuickAdapter.removeAllFooterView()
            // Sized so the whole content, minus the footer, fits without scrolling: the furthest
            // scroll reached plus one viewport, less the footer, plus 10dp. For rvMaxH 1200,
            // height 1800, footer 400 and 10dp as 30px, the result is 2630px.
            rv.layoutParams.height =
                rvMaxH.toInt()+rv.height-footV.height+ConvertUtils.dp2px(10f)
            mQuickAdapter.notifyDataSetChanged()

        }

        afterUIDo(500) {

            brandvc.hideLoading()

            // The logo bitmap and the enlarged list capture are combined by Utils.newBitmap and
            // then handed to toShareStory together with brandHa.
            val bitmap1 = brandvc.mPageSir. brandfg.logoImg
            val bitmap0 = rv.createBitmap()

            val bitmap=Utils.newBitmap(bitmap1,bitmap0)

            toShareStory(brandHa,bitmap)


            // Restores the footer and full-height layout first; the scroll runs in a later block
            // so that it applies to the restored layout.
            mQuickAdapter.addFooterView(footV)
            rv.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            mQuickAdapter.notifyDataSetChanged()
            afterUIDo(50) {
                // Scrolls forward by the recorded maximum offset, not by the position when sharing
                // started. The scroll listener then counts again, from rvMaxH.
                rv.scrollBy(0,rvMaxH.toInt())
                mDy = rvMaxH; isgetMaxH = false
            }
            afterUIDo(500) {
                rvimgV.visibility = View.INVISIBLE
            }


        }



    }

    /**
     * Example: scrolling down 300px, up 100px, then down 50px leaves mDy at 250 and rvMaxH at 300.
     */
    val scrollDo: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            if(isgetMaxH) return

            mDy += dy
            rvMaxH = Math.max(rvMaxH, mDy)


        }
    }







    fun followDo(){

        // A logged-out user gets a prompt and nothing changes.
        if(isOuted()){
            "请登录后继续操作".hudDo()
            return
        }

        brandHa.isCollected=!brandHa.isCollected

        val isCollected = brandHa.isCollected

        // followBtn exists only after updateView has built a footer, so this guard covers the
        // empty-story case.
        if(::followBtn.isInitialized) {
            followBtn.setImageResource(if (isCollected) R.mipmap.sfollowed else R.mipmap.sfollow)
        }

        // Sets the brand page's follow icon and, when present, the brand cell's icon to the new
        // state; these use the followb icons, while the footer uses the sfollow ones.
        brandvc.mPageSir. brandfg.followBtn.setImageResource(if (isCollected) R.mipmap.followbed else R.mipmap.followb)

        brandCellFollowBtn?.setImageResource(if (isCollected) R.mipmap.followbed else R.mipmap.followb)


        // Sends the brand id with 401 when the brand is now collected and 402 when it is not.
        UserDo(brandHa.id,if (isCollected) 401 else 402)

    }





}
