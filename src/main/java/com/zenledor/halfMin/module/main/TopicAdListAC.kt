/*
 * Shows a paged list of ads for one topic whose id and title come from the launching intent.
 * onCreate wires the RecyclerView, the adapter and the load-more footer, then loadStart asks for
 * page curPage at 20 rows per page. ndC appends each page's rows to all and keeps only that page
 * in we, and updateView appends we to the adapter, so the adapter grows page by page in the same
 * order as all. A scroll listener shifts each visible ad image for a parallax effect and hides
 * navV, both gated by flags that updateView clears and re-arms through afterUIDo(1300).
 */
package com.zenledor.halfMin.module.main

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.afterUIDo
import com.zenledor.halfMin.base.animGrow
import com.zenledor.halfMin.base.animHide
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.bean.MainBean
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpNConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.zenledor.halfMin.util.UiUtil
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class TopicAdListAC : BaseMvpActivity<BasePresenter<*>>() {

    @BindView(R.id.rv)
    lateinit var rv: RecyclerView

    @BindView(R.id.kongL)
    lateinit var kongL: TextView

    @BindView(R.id.navV)
    lateinit var navV: View

    @BindView(R.id.refresh)
    lateinit var mSmartRefreshLayout: SmartRefreshLayout

    @BindView(R.id.refreshFoot)
    lateinit var refreshFoot: ClassicsFooter

    @BindView(R.id.tool_bar_left)
    lateinit var navLeftL: TextView

    @BindView(R.id.tool_bar_title)
    lateinit var navTitleL: TextView

    private var mQuickAdapter: TopicAdapter? = null

    var topicId = 0
    var curPage = 1
    var topicStr = ""
    /**
     * all holds every row received so far; the parallax loop treats its indices as adapter
     * positions, so it must stay in the same order as the adapter's data.
     */
    var all: List<MainBean.AdvertHaq> = emptyList()
    var we: List<MainBean.AdvertHaq> = emptyList()

    /**
     * Summed over every scroll event and never reset, so it tracks the list's absolute offset.
     */
    var mDy = 0.0 // rv 累计滑动距离
    var isLoadDone = false //加载动画是否完成
    var rvCanScrolldo = false //rv 滑动时是否可以隐藏导航栏

    val scrollDo: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            mDy += dy
            val vH = mDy / winH() //已经划过的屏数，用于偏移

            if (isLoadDone) all.forEachIndexed { i, it ->
                val holder = recyclerView.findViewHolderForAdapterPosition(i)
                // findViewHolderForAdapterPosition gives null for rows that are not laid out, so
                // only the rows on screen with view type 0 get shifted.
                if (holder != null &&
                    holder.itemViewType == 0
                ) {
                    val view = holder.itemView
                    val imgV = view.findViewById<ImageView>(R.id.imgV)
                    //视差偏移
                    imgV.translationY = (winmin().toFloat() * 0.8 * 0.4 * (vH - (i * (winmin().toFloat() * 0.8) / winH()).toInt()) / winDensity).toFloat()
                }
            }
            if (rvCanScrolldo) {
                // Clearing the flag first means animHide runs only once until afterUIDo(300) sets
                // it back, rather than on every scroll event.
                rvCanScrolldo = false
                afterUIDo(300) { rvCanScrolldo = true }
                navV.animHide()
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // The bar comes back only once scrolling has fully stopped.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) navV.animGrow()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.topic_ad_list_ac)
        ButterKnife.bind(this)

        topicId = intent.getIntExtra("topicId", 0)
        // When the extra is missing, Kotlin's toString on null yields the text "null", which then
        // shows as the title.
        topicStr = intent.getStringExtra("topicStr").toString()
        val topF =
            ConvertUtils.px2dp(UiUtil.getStatusBarHeight(tac()).toFloat())
        // The bar height is 46dp plus the status bar height in dp, capped at 40dp; a 24dp status
        // bar gives 70dp, converted to pixels.
        navV.layoutParams.height =
            ConvertUtils.dp2px(46f) + ConvertUtils.dp2px(Integer.min(topF, 40).toFloat())
        rv.layoutManager = LinearLayoutManager(this)
        mQuickAdapter = TopicAdapter(R.layout.main_rvitem)
        rv.adapter = mQuickAdapter
        rv.addOnScrollListener(scrollDo) //item 点击
        // The click plays the tapped ad and keeps a BaseViewHolder wrapping the clicked view in
        // seeAdCell.
        mQuickAdapter!!.setOnItemClickListener { adapter, vv, position ->
            toPlay(adapter.getItem(position) as MainBean.AdvertHaq); seeAdCell =
                BaseViewHolder(
                    vv
                )
        }
        refreshFoot.setTextSizeTitle(0f)
        refreshFoot.setDrawableMarginRight(-10f)
        // Pull-to-refresh is off, so paging only moves forward through load-more.
        mSmartRefreshLayout.setEnableRefresh(false)
        mSmartRefreshLayout.setOnLoadMoreListener {
            // The page number is raised before the request; ndEro lowers it again if the request
            // fails.
            curPage++
            loadStart()
        }

        kongL.text = "没有任何广告"
        navTitleL.text = ""
        navLeftL.text = topicStr
        navLeftL.setTextColor(ContextCompat.getColor(this, R.color.w1e6))
        navLeftL.textSize = 17f
        showLoading()
        loadStart()
    }

    //更新所有view 状态
    private fun updateView() {
        hideLoading()
        // Parallax and nav hiding stay off for 1300 ms after every load, whether it succeeded or
        // failed.
        isLoadDone = false
        rvCanScrolldo = false
        afterUIDo(1300) { isLoadDone = true; rvCanScrolldo = true }

        // all is empty only when no rows have ever arrived; load-more is then turned off, so no
        // further page is requested.
        if (all.isEmpty()) {
            kongL.animGrow()
            mQuickAdapter!!.setList(null)
            mSmartRefreshLayout.setEnableLoadMore(false)
        } else {
            kongL.animHide()
            // Only the latest page is appended; after a failure we is empty and nothing is added.
            mQuickAdapter!!.addData(we)
        }
    }

    @OnClick(R.id.tool_bar_left)
    fun bakcDo() {
        finish(); vibrate()
    }

    fun loadStart() {
        NetWork.api.foryouList(
            curPage, 20, 601,
            topicId.toString()
        ).compose(RxScheduler.Flo_io_main()).`as`(
            this.bindAutoDispose()
        ).subscribe(ndC, ndEro)
    }

    var ndC: HttpNConsumer<MainBean.AdvertHaq, Any> =
        object : HttpNConsumer<MainBean.AdvertHaq, Any>("foryouList") {
            override fun accept(v: Any) {
                super.accept(v)
                mSmartRefreshLayout.finishLoadMore()
                // hasNextPage is checked before the code, so load-more can be turned off even when
                // the response is not "200".
                if (!t.hasNextPage) mSmartRefreshLayout.setEnableLoadMore(false)
                if (t.code == "200") {
                    // The reset makes a page-1 response replace the list instead of adding to it.
                    if (curPage == 1) all = emptyList()
                    all = all + t.data
                    we = t.data
                    println("uuds ${all.size}")
                } else {
                    println("后段提示 " + t.tips)
                    we = emptyList()
                }
                updateView()
            }
        }
    var ndEro: HttpConsumer<Throwable, Throwable> =
        object : HttpConsumer<Throwable, Throwable>("/api/java-banquet-offer/portal/banquetScheme/getPayPrice") {
            override fun accept(v: Throwable) {
                super.accept(v)
                // On a network error, all is left as it is, so rows already shown remain, and the
                // failed page is asked for again by the next load-more.
                mSmartRefreshLayout.finishLoadMore()
                // The guard keeps curPage at 1 or more, so a failed first load retries page 1.
                if (curPage > 1) curPage--
                we = emptyList()
                updateView()
            }
        }
}
