/*
 * Shows a paged list of ad items in a RecyclerView, loading 20 per request and shifting item
 * images for a parallax effect while scrolling. onViewCreated wires up the adapter, scroll
 * listener and load-more footer, then calls loadStart for page 1. loadStart sends its result to
 * ndC or its error to ndEro. Both end the footer's loading, set we to the page to append and call
 * updateView, which shows the empty label or appends we. all keeps every loaded item and bounds
 * the parallax loop, which runs only while isLoadDone is set: updateView clears it and sets it
 * again 1300 ms later.
 */
package com.zenledor.halfMin.module.ourstory

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpFragment
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.afterUIDo
import com.zenledor.halfMin.base.animGrow
import com.zenledor.halfMin.base.animHide
import com.zenledor.halfMin.bean.MainBean
import com.zenledor.halfMin.module.main.TopicAdapter
import com.zenledor.halfMin.module.main.seeAdCell
import com.zenledor.halfMin.module.main.toPlay
import com.zenledor.halfMin.module.main.winDensity
import com.zenledor.halfMin.module.main.winH
import com.zenledor.halfMin.module.main.winmin
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpNConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class StoryAdFG : BaseMvpFragment<BasePresenter<*>>() {
    @BindView(R.id.refresh) lateinit var mSmartRefreshLayout: SmartRefreshLayout
    @BindView(R.id.rv) lateinit var rv: RecyclerView
    @BindView(R.id.refreshFoot) lateinit var refreshFoot: ClassicsFooter
    @BindView(R.id.kongL) lateinit var kongL: TextView
    /**
     * Running total of every dy the list has scrolled, in pixels. Scrolling up gives a negative
     * dy, which lowers it.
     */
    var mDy = 0.0
    private var mQuickAdapter: TopicAdapter? = null
    /**是否加载完毕*/
    var isLoadDone = false
    var rvCanScrolldo = false
    var topicId = 0
    var all: List<MainBean.AdvertHaq> = emptyList()
    var we: List<MainBean.AdvertHaq> = emptyList()
    var curPage = 1
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.story_adlist_fg, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rv.layoutManager = LinearLayoutManager(activity)
        mQuickAdapter = TopicAdapter(R.layout.main_rvitem)
        rv.adapter = mQuickAdapter
        rv.addOnScrollListener(scrollDo)
        // A click plays the tapped item and keeps a holder that wraps the clicked row view in
        // seeAdCell.
        mQuickAdapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            toPlay(adapter.getItem(position) as MainBean.AdvertHaq)
            seeAdCell = BaseViewHolder(view)
        }
        refreshFoot.setTextSizeTitle(0f)
        refreshFoot.setDrawableMarginRight(-10f)
        mSmartRefreshLayout.setEnableRefresh(false) //不允许下拉刷新
        // curPage is raised before the request. The failure paths lower it again, so a retry asks
        // for the same page.
        mSmartRefreshLayout.setOnLoadMoreListener {
            curPage++
            loadStart()
        }
        kongL.text = "没有任何广告"
        loadStart()
    }

    @SuppressLint("CheckResult")
    private fun updateView() {
        hideLoading()
        isLoadDone = false
        rvCanScrolldo = false
        // Until this fires, onScrolled skips the image offsets.
        afterUIDo(1300) { //用定时器保证数据全部到位，再去管理动画
            isLoadDone = true
            rvCanScrolldo = true
        }
        // all is empty only when nothing has loaded yet. The list is then cleared and load-more is
        // turned off.
        if (all.isEmpty()) {
            kongL.animGrow()
            mQuickAdapter!!.setList(null)
            mSmartRefreshLayout.setEnableLoadMore(false)
        } else {
            kongL.animHide()
            // Only the latest page is appended. After a failure, we is empty, so nothing is added.
            mQuickAdapter!!.addData(we)
        }
    }

    var ndC: HttpNConsumer<MainBean.AdvertHaq, Any> = object : HttpNConsumer<MainBean.AdvertHaq, Any>("foryouList") {
        override fun accept(v: Any) {
            super.accept(v)
            mSmartRefreshLayout.finishLoadMore()
            // This check runs whatever the response code is.
            if (!t.getHasNextPage()) {
                mSmartRefreshLayout.setEnableLoadMore(false)
            }
            if (t.getCode() == "200") {
                // Page 1 resets all before appending, so two successful pages of 20 give all.size
                // 40.
                if (curPage == 1) all = emptyList()
                all = all + t.getData()
                we = t.getData()
                println("uuds " + all.size)
            } else {
                println("后段提示 " + t.getTips())
                // A failed page adds nothing, and the next load-more asks for the same page.
                we = emptyList()
                if (curPage > 1) curPage--
            }
            updateView()
        }
    }
    @SuppressLint("CheckResult")
    fun loadStart() {
        // Asks for 20 items of page curPage. topicId goes out as text, "0" by default.
        NetWork.api.foryouList(curPage, 20, 402, topicId.toString())
                .compose(RxScheduler.Flo_io_main())
                .`as`(bindAutoDispose())
                .subscribe(ndC, ndEro)
    }

    val scrollDo: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            mDy += dy.toDouble()
            // Scroll distance in screen heights. For example, with mDy 3000 and winH() 2000, cur
            // is 1.5.
            val cur = mDy / winH()
            if (isLoadDone) {
                for (i in all.indices) {
                    val holder = recyclerView.findViewHolderForAdapterPosition(i)
                    // Only rows of view type 0 that are attached get an offset.
                    // findViewHolderForAdapterPosition returns null for the others.
                    if (holder != null && holder.getItemViewType() == 0) {
                        val view = holder.itemView.findViewById<ImageView>(R.id.imgV)
                        val d1 = winmin().toFloat() * 0.8
                        // With winmin() 1000, winH() 2000, i 2 and cur 0.5: d1 is 800,
                        // (2*800/2000).toInt() is 0, so the shift is 800*0.4*0.5/winDensity, which
                        // is 160/winDensity.
                        view.translationY = (d1 * 0.4 * (cur - (i * d1 / winH()).toInt()) / winDensity).toFloat()
                    }
                }
            }
            // Once armed, a scroll disarms the flag and re-arms it 300 ms later, so it re-arms at
            // most once per 300 ms window.
            if (rvCanScrolldo) {
                rvCanScrolldo = false
                afterUIDo(300) { rvCanScrolldo = true }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }
    }
    /**
     * The error path also runs updateView, so the loading indicator is hidden on failure too. It
     * ends the footer's loading, adds nothing, and the next load-more asks for the same page.
     */
    var ndEro: HttpConsumer<Throwable, Throwable> = object : HttpConsumer<Throwable, Throwable>("/api/java-banquet-offer/portal/banquetScheme/getPayPrice") {
        override fun accept(v: Throwable) {
            super.accept(v)
            mSmartRefreshLayout.finishLoadMore()
            we = emptyList()
            if (curPage > 1) curPage--
            updateView()
        }
    }
}
