/*
 * Shows the user's followed brands as a paged list, filled one page of 20 at a time from the
 * userCollectedBrand request. onCreate sizes the top bar, sets up the adapter with a spacer
 * header, then sends the first request. Each response lands in ndC, which adds the page to the
 * list and calls updateView, while ndEro handles failures. curPage, all and we are shared between
 * these steps: load-more raises curPage before asking again, and ndEro lowers it when that request
 * fails.
 */
package com.zenledor.halfMin.module.usercenter

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.blankj.utilcode.util.ConvertUtils
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.animGrow
import com.zenledor.halfMin.base.animHide
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.bean.FollowBean
import com.zenledor.halfMin.module.find.brandCellFollowBtn
import com.zenledor.halfMin.module.ourstory.toBrand
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpNConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.zenledor.halfMin.util.UiUtil
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import kotlin.math.min

class FollowAC : BaseMvpActivity<BasePresenter<*>>() {
    @BindView(R.id.rv)
    lateinit var rv: RecyclerView
    @BindView(R.id.navV)
    lateinit var navV: View
    @BindView(R.id.tool_bar_title)
    lateinit var navTitleL: TextView
    @BindView(R.id.tool_bar_left)
    lateinit var navLeftL: TextView

    @BindView(R.id.kongL)
    lateinit var kongL: TextView
    private var mQuickAdapter: FollowAdapter? = null
    @BindView(R.id.refresh)
    lateinit var mSmartRefreshLayout: SmartRefreshLayout
    @BindView(R.id.refreshFoot)
    lateinit var refreshFoot: ClassicsFooter

    /**
     * all holds every row loaded so far and we holds only the latest page; updateView appends just
     * we to the adapter.
     */
    var all = listOf<FollowBean>()
    var we = listOf<FollowBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.after_ac)
        ButterKnife.bind(this)
        // The status bar height in dp is capped at 40 and added to 46dp, so a 24dp bar gives a
        // 70dp nav and a 48dp bar gives 86dp.
        val h = ConvertUtils.px2dp(UiUtil.getStatusBarHeight(tac()).toFloat())
        navV.layoutParams.height = ConvertUtils.dp2px(46F) + ConvertUtils.dp2px(min(h, 40).toFloat())
        navV.background = ContextCompat.getDrawable(this, R.color.wbk8)
        rv.layoutManager = LinearLayoutManager(this)
        mQuickAdapter = FollowAdapter(R.layout.follow_rvitem)
        rv.adapter = mQuickAdapter
        //用占位在刘海屏
        val headerView = View(this)
        mQuickAdapter!!.addHeaderView(headerView)
        // This must follow the nav sizing above so the first row starts just below the overlaid
        // bar.
        headerView.layoutParams.height = navV.layoutParams.height
        // Only rows with status 101 respond to taps; the tapped row's follow button is stored in
        // the shared brandCellFollowBtn.
        mQuickAdapter!!.setOnItemClickListener { adapter, view, i ->
            val ha = adapter.getItem(i) as FollowBean
            if (ha.status == 101) {
                toBrand(ha.id)
                brandCellFollowBtn = view.findViewById(R.id.followBtn)
            }
        }
        // A zero title size and negative margin keep the load-more footer down to its icon.
        refreshFoot.setTextSizeTitle(0F)
        refreshFoot.setDrawableMarginRight(-10F)
        mSmartRefreshLayout.setEnableRefresh(false)//是否启用下拉刷新功能
        mSmartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            curPage++
            loadStart()
        }
        loadView()
        // The loading view shown here is hidden by both ndC and ndEro.
        showLoading()
        loadStart()
    }

    /**
     * Pages are 1-based, and page 1 clears the rows gathered before it.
     */
    var curPage = 1

    fun loadView() {
        kongL.text = "还没有关注任何品牌"
        navTitleL.text = "我的关注"
    }

    fun loadStart(){
        NetWork.api.userCollectedBrand(curPage, 20)
            .compose(RxScheduler.Flo_io_main())
            .`as`(bindAutoDispose())
            .subscribe(ndC, ndEro)
    }
    var ndC = object :HttpNConsumer<FollowBean,Any>("foryouList"){
        override fun accept(v: Any) {
            super.accept(v)
            hideLoading()
            mSmartRefreshLayout
                .finishLoadMore()
            // Load-more is switched off when there is no next page, even if the code is not "200".
            if (!t.hasNextPage) {
                mSmartRefreshLayout.setEnableLoadMore(false)
            }
            if (t.code=="200" ) {
                // Example: page 1 with 20 rows, then page 2 with 5, leaves all at 25 and we at 5,
                // so the adapter gains 5.
                if (curPage == 1) {all = listOf() }
                all = all +t.data
                we = t.data
                println("uuds ${all.size}")
                updateView()
            } else {
                println("${t.tips}")
            }
        }
    }
    var ndEro = object: HttpConsumer<Throwable,Throwable>("/api/java-banquet-offer/portal/banquetScheme/getPayPrice"){
        override fun accept(v: Throwable){
            super.accept(v)
            // A failed request hides the loading indicator and leaves the list as it was. A failed
            // load-more also stops the footer and steps back, so the next one asks for that page
            // again.
            hideLoading()
            mSmartRefreshLayout.finishLoadMore()
            if (curPage > 1) curPage--
        }
    }

    /**
     * An empty result shows the empty label, clears the adapter and stops load-more. Otherwise
     * only the newest page is appended, which relies on pages arriving in order.
     */
    private fun updateView() {
        if (all.isEmpty()) {
            kongL.animGrow()
            mQuickAdapter!!.setList(null)
            mSmartRefreshLayout.setEnableLoadMore(false)
        } else {
            kongL.animHide()
            mQuickAdapter!!.addData(we)
        }
    }

    /**
     * Closes the screen and vibrates.
     */
    @OnClick(R.id.navBackBtn)
    fun bakcDo() {
        finish()
        vibrate()
    }
}
