/*
 * Shows one of three paged advert lists, chosen by freeideaCellTp, and on the first list lets the
 * user clear it through a confirm dialog. onCreate wires the views and asks for page 1 through
 * loadStart, which picks the API call and sends results to ndC and errors to ndEro. ndC appends
 * each page to all and keeps only that page in we, and updateView adds just we to the adapter.
 * Clearing runs initSwitchDialog, then ndDeletC, which empties both lists so updateView shows the
 * empty label.
 */
package com.zenledor.halfMin.module.usercenter

import android.os.Bundle
import android.text.Html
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
import com.zenledor.halfMin.bean.MainBean
import com.zenledor.halfMin.module.main.FreeideaAdapter
import com.zenledor.halfMin.module.main.NetHa
import com.zenledor.halfMin.module.main.freeideaCellTp
import com.zenledor.halfMin.module.main.toPlay
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpMConsumer
import com.zenledor.halfMin.net.HttpNConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.zenledor.halfMin.util.UiUtil
import com.zenledor.halfMin.widget.AfterClearDg
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class AfterAC : BaseMvpActivity<BasePresenter<*>>() {
    @BindView(R.id.refresh)
    lateinit var mSmartRefreshLayout: SmartRefreshLayout


    @BindView(R.id.rv)
    lateinit var rv: RecyclerView
    @BindView(R.id.refreshFoot)
    lateinit var refreshFoot: ClassicsFooter

    @BindView(R.id.kongL)
    lateinit var kongL: TextView
    @BindView(R.id.navV)
    lateinit var navV: View

    @BindView(R.id.tool_bar_title)
    lateinit var navTitleL: TextView
    @BindView(R.id.tool_bar_left)
    lateinit var navLeftL: TextView
    val titles =listOf("稍后再看","观看历史","我的收藏")
    val kongTexts = listOf("还没有广告","还没有广告","还没有收藏任何广告")

    var switchDialog: AfterClearDg? =null
    private lateinit var mQuickAdapter: FreeideaAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.after_ac)
        ButterKnife.bind(this)
        // The nav bar is 46dp plus the status bar height, capped at 40dp: a 24dp status bar gives
        // 70dp, a 50dp one gives 86dp.
        val topHeight = ConvertUtils.px2dp(UiUtil.getStatusBarHeight(tac()).toFloat())
        navV.layoutParams.height = ConvertUtils.dp2px(46f)+ConvertUtils.dp2px(kotlin.math.min(topHeight,40).toFloat())
        navV.background = ContextCompat.getDrawable(this, R.color.wbk8)

        navLeftL.text = Html.fromHtml("<u>清空</u>")

        navLeftL.setOnClickListener {
            // The clear dialog opens only when some rows are loaded.
            if(all.isNotEmpty()){
                initSwitchDialog()
            }
        }
        rv.layoutManager = LinearLayoutManager(this)
        mQuickAdapter = FreeideaAdapter(R.layout.freeidea_rvitem)
        rv.adapter = mQuickAdapter
        // Empty header as tall as the nav bar, so the first item starts below it
        val v = View(this)
        mQuickAdapter.addHeaderView(v)
        v.layoutParams.height = navV.layoutParams.height
        mQuickAdapter.setOnItemClickListener { adapter, view, i ->
            var ha=adapter.getItem(i) as MainBean.AdvertHaq
            // Only items with status 101 start playback; taps on other items do nothing.
            if(ha.status ==101){
                toPlay(ha)
            }

        }

        // The footer title is shrunk to nothing and pull-to-refresh is off, so paging happens only
        // by load-more.
        refreshFoot.setTextSizeTitle(0f)
        refreshFoot.setDrawableMarginRight(-10f)
        mSmartRefreshLayout.setEnableRefresh(false)

        mSmartRefreshLayout.setOnLoadMoreListener {
            // The page goes up before the request, and ndEro steps it back if the request fails.
            curPage++
            loadStart()
        }
        loadView()
        // The empty label text and title are set before the first request, so they are ready when
        // updateView runs.
        showLoading()
        loadStart()
    }

    fun loadView(){
        // freeideaCellTp indexes titles and kongTexts, so it must be 0, 1 or 2.
        kongL.text=kongTexts[freeideaCellTp]
        navTitleL.text=titles[freeideaCellTp]
        // Clearing applies to the watch-later list only, so the clear label is hidden (and takes no
        // taps) on the other lists.
        if(freeideaCellTp!=0){
            navLeftL.visibility = View.INVISIBLE
        }
    }
    var curPage:Int=1
    fun loadStart(){
        // The watch-later call is the default and covers index 0; every list asks for 20 items a
        // page.
        var request =NetWork.api.userWatchLaterAdvert(curPage,20)
        if(freeideaCellTp ==1){
            request =NetWork.api.userPlayedAdvert(curPage,20)
        }else if (freeideaCellTp ==2){
            request =NetWork.api.userCollectedAdvert(curPage,20)
        }
        request
            .compose(RxScheduler.Flo_io_main())
            .`as`(bindAutoDispose())
            .subscribe(ndC, ndEro)
    }
    /**
     * Holds every row loaded so far, while we holds only the latest page, or nothing after a
     * clear.
     */
    var all: List<MainBean.AdvertHaq> = emptyList()
    var we: List<MainBean.AdvertHaq> = emptyList()
    var ndC:HttpNConsumer<MainBean.AdvertHaq, Any> = object : HttpNConsumer<MainBean.AdvertHaq, Any>("foryouList") {

        override fun accept(v: Any) {
            super.accept(v)
            hideLoading()
            mSmartRefreshLayout.finishLoadMore()
            // hasNextPage is read before the code check, so it can turn load-more off even when
            // the code is not "200".
            if (!t.hasNextPage) {
                mSmartRefreshLayout.setEnableLoadMore(false)
            }
            if (t.code == "200") {
                // A first page starts all over. For example, page 1 with 20 rows leaves all at 20,
                // then page 2 with 20 rows makes all 40 and we 20.
                if (curPage == 1) {
                    all= emptyList()
                }
                all = all + t.data
                we =t.data
                println("uuds ${all.size}")
                updateView()
            } else {
                println("" + t.tips)
            }
        }
    }
    var ndDeletC:HttpMConsumer<MainBean.AdvertHaq, Any> = object : HttpMConsumer<MainBean.AdvertHaq, Any>("foryouList") {

        override fun accept(v: Any) {
            super.accept(v)
            hideLoading()
            mSmartRefreshLayout.finishLoadMore()
            if (t.code == "200") {

                // Emptying all sends updateView down its empty branch, which clears the adapter
                // and turns off load-more.
                we =emptyList()


                all= emptyList()
                println("uuds ${all.size}")
                updateView()
            } else {
                println(t.tips.toString())
            }
        }
    }
    var ndEro: HttpConsumer<Throwable, Throwable> = object : HttpConsumer<Throwable, Throwable>(
        "/api/java-banquet-offer/portal/banquetScheme/getPayPrice"
    ) {
        override fun accept(v: Throwable) {
            super.accept(v)
            hideLoading()
            // A failed load-more steps back to the page before it, so the next load-more asks for
            // that page again; a failed clear leaves the page alone.
            if (mSmartRefreshLayout.isLoading && curPage > 1) curPage--
            mSmartRefreshLayout.finishLoadMore()
        }
    }

    private fun updateView(){
        // When all is empty, the adapter is emptied with setList(null). Otherwise only we is
        // appended, so rows already shown are not added a second time.
        if(all.isEmpty()){
            kongL.animGrow()
            mQuickAdapter.setList(null)
            mSmartRefreshLayout.setEnableLoadMore(false)
        }else{
            kongL.animHide()
            mQuickAdapter.addData(we)
        }
    }
    /**
     * The back button closes the screen, then vibrates.
     */
    @OnClick(R.id.navBackBtn)
    fun bakcDo(){
        finish()
        vibrate()
    }

    /**
     * A new dialog is built on each tap. Only firBtn acts: it sends a NetHa with type 1 to
     * userWatchLaterDelete, with the result going to ndDeletC and errors to ndEro.
     */
    private fun initSwitchDialog() {
        switchDialog = AfterClearDg(this).setOnClickListener { v ->
            when (v!!.id) {
                R.id.firBtn -> {

                    var ha=NetHa()
                    ha.type=1

                    NetWork.api.userWatchLaterDelete(ha)
                        .compose(RxScheduler.Flo_io_main())
                        .`as`(bindAutoDispose())
                        .subscribe(ndDeletC, ndEro)
                }

                else -> {
                }
            }
        }
        switchDialog!!.show()
    }
}
