/*
 * Shows one paged list of search results for findStr, its kind fixed by ttp: ads for 0, brands for
 * 1, topics for 2 and industries for 3. ttp must be set before the view is created, because
 * onViewCreated picks the adapter from it. Each page of 20 passes through ndC or ndCOther into the
 * accumulated list and the latest-page list, and updateView appends the latest page. Load-more
 * advances curPage, and ndEro rolls it back on failure.
 */
package com.zenledor.halfMin.module.find

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.zenledor.halfMin.base.animGrow
import com.zenledor.halfMin.base.animHide
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.bean.MainBean
import com.zenledor.halfMin.module.main.FreeideaAdapter
import com.zenledor.halfMin.module.main.Haq
import com.zenledor.halfMin.module.main.freeideaCellTp
import com.zenledor.halfMin.module.main.toPlay
import com.zenledor.halfMin.module.main.TopicAdListAC
import com.zenledor.halfMin.module.ourstory.toBrand
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpNConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import io.reactivex.Flowable

class FruitFG : BaseMvpFragment<BasePresenter<*>>() {

    @BindView(R.id.v1) lateinit var v1: ConstraintLayout
    @BindView(R.id.kongL) lateinit var kongL: TextView

    @BindView(R.id.refresh) lateinit var mSmartRefreshLayout: SmartRefreshLayout
    @BindView(R.id.refreshFoot) lateinit var refreshFoot: ClassicsFooter

    @BindView(R.id.rv) lateinit var rv: RecyclerView
    private var mQuickAdapter: FreeideaAdapter? = null
    private var mOtherAdapter: OtherAdapter?=null

    var ttp=0
    /**
     * all and allOther hold every item loaded so far and decide the empty state; we and weOther
     * hold only the newest page, which is what gets appended.
     */
    var all=listOf<MainBean.AdvertHaq>()
    var we=listOf<MainBean.AdvertHaq>()
    var allOther=listOf<Haq>()
    var weOther=listOf<Haq>()

    var curPage: Int=1


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        val v=inflater.inflate(R.layout.fruit_fg, container,false)
        unbinder= ButterKnife.bind(this, v)
        return v
    }
    override fun onViewCreated(view: View,savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        //freeidea
        rv.layoutManager= LinearLayoutManager(activity)
        if(ttp==0){
            freeideaCellTp=3
            mQuickAdapter= FreeideaAdapter(R.layout.freeidea_rvitem)
            rv.adapter=mQuickAdapter
            val footV=View(activity)
            mQuickAdapter!!.addFooterView(footV)
            // The height is set after addFooterView because a new View has no layoutParams until
            // it is placed in a parent.
            footV.layoutParams.height=ConvertUtils.dp2px(20f)

            mQuickAdapter!!.setOnItemClickListener { adapter, view, position ->
                val ha=adapter.getItem(position) as MainBean.AdvertHaq
                // Only ads with status 101 open playback; tapping any other ad does nothing.
                if(ha.status==101){toPlay(ha)}
            }
        }
        //品牌榜 接口base
        else{
            mOtherAdapter= OtherAdapter(R.layout.follow_rvitem)
            rv.adapter=mOtherAdapter
            val footV=View(activity)
            mOtherAdapter!!.addFooterView(footV)
            footV.layoutParams.height=ConvertUtils.dp2px(20f)

            mOtherAdapter!!.setOnItemClickListener { adapter, view, position ->
                val ha=(adapter.getItem(position) as Haq)
                // ndCOther copied ttp onto each item. Brands open their detail page, and topics
                // and industries alike open TopicAdListAC with the id and title.
                if(ha.ttp==1){//品牌榜-》品牌详情页
                    toBrand(ha.id)
                    // Keeps this row's follow button in the shared top-level holder as the brand
                    // page is opened.
                    brandCellFollowBtn=view.findViewById(R.id.followBtn)

                }else{//话题榜-》广告专题页
                    val intent=Intent(activity,TopicAdListAC::class.java)
                    intent.putExtra("topicId",ha.id)
                    intent.putExtra("topicStr",ha.title)
                    tac().startActivity(intent)
                }
            }

        }

        refreshFoot.setTextSizeTitle(0f)
        refreshFoot.setDrawableMarginRight(-10f)
        // Only load-more is enabled, and each one requests the next page.
        mSmartRefreshLayout.setEnableRefresh(false)
        mSmartRefreshLayout.setOnLoadMoreListener {
            curPage++; loadStart()
        }
        // The first page (curPage 1) loads with an overlay on v1, which is removed by whichever
        // consumer answers.
        showLoading(v1); loadStart()
    }
    /**
     * foryouList is the default request, and ttp 1, 2 or 3 replaces it; every request asks for 20
     * items per page.
     */
    fun loadStart(){//curpage=1 ->refresh
        //freeidea
        var flo: Flowable<*> =
            NetWork.api.foryouList(curPage,20, 301, findStr)
        //品牌榜
        if(ttp==1){flo=NetWork.api.findBrand(curPage,20, 101, findStr)}
        //话题榜
        if(ttp==2){flo=NetWork.api.findTopic(curPage,20, findStr)}
        //行业榜
        if(ttp==3){flo=NetWork.api.findIndustry(curPage,20, 401, findStr)}

        //freeidea
        if(ttp==0){
            flo.compose(RxScheduler.Flo_io_main()).`as`(bindAutoDispose())
                .subscribe(ndC, ndEro)
        }
        else{
            flo.compose(RxScheduler.Flo_io_main()).`as`(bindAutoDispose())
                .subscribe(ndCOther, ndEro)
        }
    }
    var ndCOther= object : HttpNConsumer<Haq,Any>("ndCOther"){
        // super.accept runs first, and the code below then reads code, hasNextPage, data and tips
        // from t.
        override fun accept(v: Any?){
            super.accept(v)
            hideLoading(); mSmartRefreshLayout.finishLoadMore()
            // Once the server reports no next page, load-more is switched off, and nothing here
            // turns it back on.
            if(!t.hasNextPage){mSmartRefreshLayout.setEnableLoadMore(false)}
            if(t.code=="200"){
                if(curPage==1){ all=listOf() }//refresh
                // Stamping the fragment's ttp onto each item lets LoadOtherCell and the click
                // handler pick brand, topic or industry handling.
                for(ha in t.data){ha.ttp=ttp}
                allOther+=t.data
                weOther=t.data
                updateView()
            }else{System.out.println(""+t.tips)}

        }
    }

    var ndC= object : HttpNConsumer<MainBean.AdvertHaq,Any>("foryouList"){
        override fun accept(v: Any?){
            super.accept(v)
            hideLoading(); mSmartRefreshLayout.finishLoadMore()
            if(!t.hasNextPage){mSmartRefreshLayout.setEnableLoadMore(false)}
            if(t.code=="200"){
                if(curPage==1){ all=listOf() }//refresh
                // For example, pages of 20 and 15 leave all with 35 items and we with the 15 just
                // loaded.
                all+=t.data
                we=t.data; updateView()
            }else{System.out.println(""+t.tips)}
        }
    }
    var ndEro= object : HttpConsumer<Throwable,Throwable>("/api/java-banquet-offer/portal/banquetScheme/getPayPrice"){
        override fun accept(v: Throwable?){
            super.accept(v); hideLoading()
            // A failed load-more ends the footer's loading, and the next one asks for the same page.
            mSmartRefreshLayout.finishLoadMore(); if(curPage>1) curPage--
        }
    }

    private fun updateView(){
        kongL.text="暂无结果"
        // When the accumulated list is empty, the message shows, the adapter is cleared and
        // load-more turns off. Otherwise the message hides and only the newest page is appended,
        // because addData adds to what the adapter already holds.
        if(ttp==0) {
            if (all.isEmpty()) {
                kongL.animGrow()
                mQuickAdapter!!.setList(null)
                mSmartRefreshLayout.setEnableLoadMore(false)
            } else {
                kongL.animHide(); mQuickAdapter!!.addData(we) }
        }else{
            if (allOther.isEmpty()) {
                kongL.animGrow()
                mOtherAdapter!!.setList(null)
                mSmartRefreshLayout.setEnableLoadMore(false)
            } else {
                kongL.animHide(); mOtherAdapter!!.addData(weOther) }
        }
    }
}
