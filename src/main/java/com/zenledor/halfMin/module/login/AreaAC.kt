/*
 * Lists countries and regions in sections so the user can pick one. onCreate sizes the nav bar,
 * sets up an AreaAdapter with spacer header and footer views, shows loading and requests areaList.
 * The success consumer ndC parses the reply into AreaBean, flattens each group into a name-only
 * header item followed by its entries in we, and hands we to the adapter. Tapping a real entry
 * writes its code into the top-level areaLCur and finishes the activity.
 */
package com.zenledor.halfMin.module.login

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
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonSyntaxException
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.bean.AreaBean
import com.zenledor.halfMin.module.main.Haq
import com.zenledor.halfMin.module.main.gsoner
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpMsgConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.zenledor.halfMin.util.UiUtil

class AreaAC : BaseMvpActivity<BasePresenter<*>>()  {

    @BindView(R.id.tool_bar_title)
    lateinit var navTitleL: TextView

    @BindView(R.id.navV)
    lateinit var navV: View

    @BindView(R.id.rv)
    lateinit var rv: RecyclerView


    private var mQuickAdapter: AreaAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.area_ac)
        ButterKnife.bind(this)

        // The nav bar height is the status bar height in dp, capped at 40, plus 46dp; e.g. a 24dp
        // status bar gives 70dp, and a 50dp one gives 40 + 46 = 86dp.
        navV.layoutParams.height = ConvertUtils.dp2px(
            minOf(
                ConvertUtils.px2dp(UiUtil.getStatusBarHeight(tac()).toFloat()), 40
            ).toFloat()
        )+
                ConvertUtils.dp2px(46f)


        navV.background = ContextCompat.getDrawable(this,R.color.wbk8)
        navTitleL.text = "选择国家地区"

        rv.layoutManager = LinearLayoutManager(this)
        mQuickAdapter = AreaAdapter(R.layout.area_rvitem)
        rv.adapter = mQuickAdapter

        var headV = View(this)
        mQuickAdapter!!.addHeaderView(headV)
        // A new View has no layout params until it is added to a parent, so the height is set
        // after addHeaderView; it matches the nav bar height, which pushes the first row down by
        // that amount.
        headV.layoutParams.height = navV.layoutParams.height

        var footV = View(this)
        mQuickAdapter!!.addFooterView(footV)
        footV.layoutParams.height = ConvertUtils.dp2px(40f)

        mQuickAdapter!!.setOnItemClickListener { adapter, view, position ->

            var ha = adapter.getItem(position) as AreaBean.DataHaq.UsuallyHaq

            // Section headers have no code
            if (ha.code == 0) return@setOnItemClickListener

            // Stores the code as a string, e.g. 86 becomes "86", before closing.
            areaLCur = ha.code.toString()
            finish()
        }



        showLoading()
        // ndC and ndEro are property initializers, so they already exist when onCreate reaches
        // this call.
        loadStart()


    }

    fun loadStart(){
        // Runs the request on the schedulers from Flo_io_main and ties the subscription to this
        // activity through bindAutoDispose; replies go to ndC and errors go to ndEro.
        NetWork.api.areaList()
            .compose(RxScheduler.Flo_io_main())
            .`as`(bindAutoDispose())
            .subscribe(
                ndC, ndEro
            )
    }

    @OnClick(R.id.navBackBtn)
    fun bakcDo() {
        finish()
        vibrate()
    }


    var ndC: HttpMsgConsumer<Haq, Any> =
        object : HttpMsgConsumer<Haq, Any>() {
            override fun accept(v: Any) {

                // Hidden first so that loading ends even when parsing fails or the code is not
                // "200".
                hideLoading()
                var bean = try {
                    // The payload is re-serialized with GsonUtils and parsed again with gsoner
                    // into AreaBean; malformed JSON yields null and the reply is dropped without
                    // any message.
                    gsoner.fromJson(GsonUtils.toJson(v), AreaBean::class.java)
                }catch (e:JsonSyntaxException){
                    null
                }
                if (bean == null)return

                if (bean.code == "200"){

                    // mapOf keeps insertion order, so sections appear in the order listed here,
                    // with the first key ahead of the letters.
                    var map = mapOf(Pair("常用",bean.data.usually),
                        Pair("A",bean.data.a),
                        Pair("B",bean.data.b),
                        Pair("C",bean.data.c),
                        Pair("D",bean.data.d),
                        Pair("E",bean.data.e),
                        Pair("F",bean.data.f),
                        Pair("G",bean.data.g),
                        Pair("H",bean.data.h),
                        Pair("I",bean.data.i),
                        Pair("J",bean.data.j),
                        Pair("K",bean.data.k),
                        Pair("L",bean.data.l),
                        Pair("M",bean.data.m),
                        Pair("N",bean.data.n),
                        Pair("O",bean.data.o),
                        Pair("P",bean.data.p),
                        Pair("Q",bean.data.q),
                        Pair("R",bean.data.r),
                        Pair("S",bean.data.s),
                        Pair("T",bean.data.t),
                        Pair("U",bean.data.u),
                        Pair("V",bean.data.v),
                        Pair("Y",bean.data.y),
                        Pair("Z",bean.data.z),
                        )

                    // Each group gets a header item carrying only its name, followed by its entries
                    map.entries.forEach {
                        var h1 = AreaBean.DataHaq.UsuallyHaq()
                        h1.name = it.key
                        // we is a read-only List, so each += builds a new list with the item
                        // appended.
                        we += h1
                        it.value.forEach {
                            we += it
                        }

                    }

                    updateView()

                }else {
                    System.out.println(bean.tips.toString())
                }


            }

        }


    var we: List<AreaBean.DataHaq.UsuallyHaq> = emptyList()



    private fun updateView() {

        // An empty result clears the adapter; otherwise all of we is appended to whatever the
        // adapter already holds.
        if (we.isEmpty()){
            mQuickAdapter!!.setList(null)
        }else{

            mQuickAdapter!!.addData(  we)

        }



    }



    var ndEro: HttpConsumer<Throwable, Throwable> =
        object : HttpConsumer<Throwable, Throwable>("/api/java-banquet-offer/portal/banquetScheme/getPayPrice") {
            override fun accept(v: Throwable) {
                // Runs the base consumer's handling first, then ends the loading state.
                super.accept(v)

                hideLoading()
            }
        }

}


/**
 * Holds the last selected area code as a string; it stays empty until an entry is tapped.
 */
var areaLCur = ""
