/*
 * Shows a paged feed in a pull-to-refresh RecyclerView, fetching pages through NetWork.api.getMain
 * and rendering each entry as an ad row or a topic row through MainMultipleAdapter. Refresh sets
 * curPage to 1 and load-more adds 1. The success consumer then rebuilds or extends the accumulated
 * list, and the error consumer takes the page back. Every scroll step is summed in mDy, which
 * drives a vertical parallax on ad images once isLoadDone is set. Scrolling hides each visible
 * row's buttons and the idle state shows them again. The fragment assigns itself to the top-level
 * mvc in onViewCreated.
 */
package com.zenledor.halfMin.module.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpFragment
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.afterUIDo
import com.zenledor.halfMin.base.animGrow
import com.zenledor.halfMin.base.animHide
import com.zenledor.halfMin.base.hudDo
import com.zenledor.halfMin.bean.MainBean
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpNConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

@SuppressLint("NonConstantResourceId")
class Main : BaseMvpFragment<BasePresenter<*>>() {

    @BindView(R.id.refreshHead)
    lateinit var refreshHead: ClassicsHeader

    @BindView(R.id.refreshFoot)
    lateinit var refreshFoot: ClassicsFooter

    @BindView(R.id.refresh)
    lateinit var mSmartRefreshLayout: SmartRefreshLayout

    @BindView(R.id.rv)
    lateinit var rv: RecyclerView

    @BindView(R.id.v1)
    lateinit var v1: RelativeLayout

    /**
     * Kept so topVDo can jump to position 0 with scrollToPositionWithOffset.
     */
    lateinit var rvLiner: LinearLayoutManager

    /**
     * Running sum of every dy passed to scrollDo, so it tracks the list's vertical offset in
     * pixels. topVDo zeroes it when it jumps to the top.
     */
    var mDy = 0.0

    /**
     * Set false by updateView and true 1300 ms later. While it is false, rvScrollDo applies no
     * parallax.
     */
    var isLoadDone = false
    /**
     * Gate for the hide-buttons work in scrollDo. It is cleared on each handled scroll and set
     * again 300 ms later, and it also stays closed until 1300 ms after each updateView.
     */
    var rvCanScrolldo = false

    /**
     * Every row loaded since the last page-1 response, across all pages. Its indices bound the row
     * loops in the scroll handlers.
     */
    var we: MutableList<MainMultipleItem> = mutableListOf()

    // 该页数据
    var they: MutableList<MainMultipleItem> = mutableListOf()


    /**
     * 1-based page sent to getMain. Refresh and loginedDo reset it to 1, load-more adds 1, and a
     * failed request above page 1 takes it back.
     */
    var curPage = 1
    private val mQuickAdapter = MainMultipleAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.main_fg, container, false)
        // Binding must happen here, before onViewCreated touches the @BindView fields. The result
        // is stored in unbinder.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mvc is a top-level lateinit, so reading it before this assignment throws.
        mvc = this


        rvLiner = LinearLayoutManager(activity)
        rv.layoutManager = rvLiner

        rv.adapter = mQuickAdapter

        // 设置点击事件
        mQuickAdapter.setOnItemClickListener { adapter, vv, i ->
            val item = adapter.getItem(i) as MainMultipleItem
            // Plays the tapped row's advert bean, then points seeAdCell at a new holder wrapping
            // the tapped view.
            toPlay(item.ha.advert)

            seeAdCell = BaseViewHolder(vv)
        }

        // 加载刷新操作view
        refreshHead.setEnableLastTime(false)
        // Header and footer titles are sized 0 so that only their drawables show.
        refreshHead.setTextSizeTitle(0F)
        refreshHead.setDrawableMarginRight(-12F)

        refreshFoot.setTextSizeTitle(0F)
        refreshFoot.setDrawableMarginRight(-10F)

        // 下拉 上拉监听
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // 下拉 重新加载
            override fun onRefresh(refreshLayout: RefreshLayout) {
                curPage = 1
                loadStart()
            }

            // 上拉  加载下页数据
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                curPage++
                loadStart()
            }
        })

        // rv 滚动监听
        rv.addOnScrollListener(scrollDo)

        // 加载效果
        showLoading(v1)
        // showLoading covers v1 until ndC or ndEro calls hideLoading.
        loadStart()
    }

    // 网络请求
    fun loadStart() {
        // Both consumers read curPage when the response arrives, not when the request was sent. If
        // refresh or load-more changes it while a request is pending, that change decides whether
        // the result replaces or extends the list.
        NetWork.api.getMain(curPage, 40, 101)
            .compose(RxScheduler.Flo_io_main())
            .`as`(bindAutoDispose())
            .subscribe(ndC, ndEro)
    }

    /**
     * Success consumer: it stops both refresh indicators and the loading view. On code "200" it
     * turns each bean into a row, with bean type 101 becoming AD and any other type becoming
     * TOPIC.
     */
    var ndC: HttpNConsumer<MainBean, Any> =
        object : HttpNConsumer<MainBean, Any>("getWeb") {
            override fun accept(v: Any) {
                super.accept(v)
                mSmartRefreshLayout.finishLoadMore()
                mSmartRefreshLayout.finishRefresh()
                hideLoading()

                if (t.code == "200") {
                    // Page 1 starts a new accumulated list, while later pages keep appending to
                    // we. they holds only this response, and updateView hands it to the adapter.
                    if (curPage == 1) we = mutableListOf()

                    they = mutableListOf()

                    for (bean in t.data) {
                        if (bean.type == 101) {
                            we.add(MainMultipleItem(MainMultipleItem.Companion.AD, bean))
                            they.add(MainMultipleItem(MainMultipleItem.Companion.AD, bean))
                        } else {
                            we.add(MainMultipleItem(MainMultipleItem.Companion.TOPIC, bean))
                            they.add(MainMultipleItem(MainMultipleItem.Companion.TOPIC, bean))
                        }
                    }
                    updateView()
                } else {
                    // For any other code only the tips are printed, and the list is left as it
                    // was.
                    System.out.println("" + t.tips)
                }
            }
        }

    /**
     * Error consumer: it stops the indicators and the loading view the same way ndC does, then
     * shows the failure text through hudDo.
     */
    var ndEro: HttpConsumer<Throwable, Throwable> =
        object : HttpConsumer<Throwable, Throwable>("/api/java-banquet-offer/portal/banquetScheme/getPayPrice") {
            override fun accept(v: Throwable) {
                super.accept(v)
                mSmartRefreshLayout.finishLoadMore()
                mSmartRefreshLayout.finishRefresh()
                hideLoading()
                // The failed page is asked for again by the next load-more.
                if (curPage > 1) curPage--
                resources.getString(R.string.failed).hudDo()
            }
        }

    /**
     * Closes the parallax and scroll-hide gates, then reopens them 1300 ms after each page
     * arrives. Page 1 replaces the adapter's contents and later pages are appended after the
     * existing rows.
     */
    private fun updateView() {
        isLoadDone = false
        rvCanScrolldo = false

        // 1.3s 数据回填完毕
        afterUIDo(1300) {
            isLoadDone = true
            rvCanScrolldo = true
        }

        if (curPage == 1) mQuickAdapter.setList(they)
        else mQuickAdapter.addData(they)
    }

    /**
     * Reloads from page 1, so the response replaces whatever rows were shown.
     */
    fun loginedDo() {
        // 重新加载主页数据
        curPage = 1
        loadStart()
    }

    // 置顶监听
    fun topVDo() {
        // 置顶在rv
        if (mDy != 0.0) {
            // A non-zero mDy means the list is scrolled. mDy is zeroed by hand before rvScrollDo
            // so the parallax is recomputed for offset 0. rvScrollEndDo runs 300 ms later to show
            // the tab bar and the buttons again.
            rvLiner.scrollToPositionWithOffset(0, 0)
            mDy = 0.0
            rvScrollDo()
            afterUIDo(300) {
                rvScrollEndDo()
            }
        }
    }

    // rv 滚动监听
    val scrollDo: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // dy is signed, so scrolling up lowers the sum. The parallax below runs on every
            // scroll event without throttling.
            mDy += dy
            rvScrollDo()

            if (rvCanScrolldo) {
                // 300ms 内不重复处理
                rvCanScrolldo = false
                afterUIDo(300) {
                    rvCanScrolldo = true
                }

                // 标签栏控制
                fourvc.tabVControl(false)

                // 隐藏点赞  kan板
                for (i in we.indices) {
                    // findViewHolderForAdapterPosition returns null for positions that have no
                    // laid-out holder, so only rows now on screen are touched. The null checks on
                    // the two views cover row layouts without them.
                    val cellV: View? = recyclerView.findViewHolderForAdapterPosition(i)?.itemView
                    if (cellV != null) {
                        val dianBtn = cellV.findViewById<ImageButton>(R.id.dianBtn)
                        val btnsV = cellV.findViewById<LinearLayout>(R.id.btnsV)

                        if (dianBtn != null) dianBtn.animHide()
                        if (btnsV != null) btnsV.animHide()
                    }
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //show
                rvScrollEndDo()
            }
        }
    }

    /**
     * p is the scroll offset measured in screen heights. For an ad row at index i, the image moves
     * by 0.4 row heights times p minus the whole number of screen heights covered by the i rows
     * above it. For example, with winmin() 1000 and winH() 2000, move is 800. Row 3 gives
     * 3*800/2000 = 1.2, truncated to 1, so at mDy 3000 (p 1.5) ry is 320*0.5 = 160 before the
     * division by winDensity.
     */
    private fun rvScrollDo() {
        // 计算实际屏数
        val p = mDy / winH()

        // 跟随操作
        if (isLoadDone) {
            for (i in we.indices) {
                val cellV: View? = rv.findViewHolderForAdapterPosition(i)?.itemView

                if (cellV != null) {
                    // Only AD rows have an imgV to shift; topic rows are skipped by their view
                    // type.
                    if (rv.findViewHolderForAdapterPosition(i)!!.itemViewType == MainMultipleItem.Companion.AD) {
                        val imgV = cellV.findViewById<ImageView>(R.id.imgV)
                        val move = winmin().toFloat() * 0.8
                        val ry = move * 0.4 * (p - (i * move / winH().toDouble()).toInt())

                        // LoadMainAdCellStart makes the image 1.4 times the row height, which
                        // leaves room for this shift.
                        imgV.translationY = (ry / winDensity).toFloat()
                    }
                }
            }
        }
    }

    /**
     * Mirror of the hide step in scrollDo: it calls tabVControl(true) and grows the buttons back
     * on every laid-out row. It runs when scrolling goes idle and after topVDo.
     */
    private fun rvScrollEndDo() {
        // 标签栏控制
        fourvc.tabVControl(true)

        // 显示点赞  kan板
        for (i in we.indices) {
            val cellV: View? = rv.findViewHolderForAdapterPosition(i)?.itemView
            if (cellV != null) {
                val dianBtn = cellV.findViewById<ImageButton>(R.id.dianBtn)
                val btnsV = cellV.findViewById<LinearLayout>(R.id.btnsV)

                if (dianBtn != null) dianBtn.animGrow()
                if (btnsV != null) btnsV.animGrow()
            }
        }
    }

}

// 主页全局变量
lateinit var mvc : Main
