/*
 * Shows the user's coupons in a RecyclerView, splitting one fetched list into a current set and a
 * history set. onViewCreated sizes the top spacer, attaches a header holding the switch button and
 * a blank footer, then calls loginDo. When isOuted() is true, loginDo hides the list and shows the
 * login button; otherwise it requests coupons. The success consumer appends every coupon to all,
 * and updateView filters all into we by status 101 according to isCur before handing we to the
 * adapter. The top-level flags isCoupsLoadDone and isCoupsUpScroll are written here and read by
 * couponCellLoad to choose how freshly bound cells animate.
 */
package com.zenledor.halfMin.module.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.blankj.utilcode.util.ConvertUtils
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpFragment
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.afterUIDo
import com.zenledor.halfMin.base.animGrow
import com.zenledor.halfMin.base.animHide
import com.zenledor.halfMin.base.hudDo
import com.zenledor.halfMin.base.isOuted
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.bean.CouponBean
import com.zenledor.halfMin.module.login.toLogin
import com.zenledor.halfMin.module.usercenter.MenuAC
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpNConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.zenledor.halfMin.util.UiUtil
import com.zenledor.halfMin.widget.CouponsSwitchDialog
import kotlin.math.min

/**
 * Keeps the fetched list, the filtered list and the isCur toggle in mutable fields, so the network
 * callbacks, the switch dialog and the scroll listener all act on the same state.
 */
class Coupons : BaseMvpFragment<BasePresenter<*>>() {
    @BindView(R.id.v1)
    lateinit var v1: RelativeLayout

    @BindView(R.id.loginBtn)
    lateinit var loginBtn: ImageView

    @BindView(R.id.top_view)
    lateinit var mTopView: View

    @BindView(R.id.menuBtn)
    lateinit var menuBtn: ImageView

    @BindView(R.id.ll_no_data)
    lateinit var ll_nodata: LinearLayout

    @BindView(R.id.rv)
    lateinit var rv: RecyclerView
    /**
     * Kept as a field so topVDo can jump straight back to the header.
     */
    lateinit var rvLiner: LinearLayoutManager
    /**
     * Assigned in onViewCreated; updateView dereferences it with !!, so every path into updateView
     * must run after onViewCreated.
     */
    var mQuickAdapter: CouponAdapter? = null

    lateinit var couponsSwitchBtn: Button
    /**
     * initSwitchDialog builds a new dialog on each tap of the switch button, replacing the
     * previous one.
     */
    var switchDialog: CouponsSwitchDialog? = null

    /**
     * true keeps items whose status is 101, false keeps all others; only the switch dialog changes
     * it.
     */
    var isCur = true // 当前优惠券；历史优惠券
    /**
     * Every coupon received; cleared when curPage is 1 and in loginDo's isOuted branch.
     */
    var all: List<CouponBean> = listOf()
    /**
     * The filtered subset passed to the adapter, rebuilt from empty by each updateView;
     * coupsAnimPre and coupsAnimStart index rows by its positions.
     */
    var we: List<CouponBean> = listOf()

    var curPage = 1
    /**
     * super.accept(v) runs first because it fills t with the parsed response. Any code other than
     * "200" only prints tips and leaves all and we unchanged.
     */
    var ndC: HttpNConsumer<CouponBean, Any> =
            object : HttpNConsumer<CouponBean, Any>("getWeb") {
                @Throws(Exception::class)
                override fun accept(v: Any) {
                    super.accept(v)
                    val response = t
                    hideLoading()
                    if (response.code == "200") {
                        if (curPage == 1) {
                            all = listOf()
                        }
                        all += response.data
                        updateView()
                        // Checked after updateView so it reflects the fresh we: if three coupons
                        // arrive with other statuses while isCur is true, we is empty and
                        // ll_nodata is shown.
                        if (we.isEmpty() && !isOuted()) ll_nodata.visibility = VISIBLE else ll_nodata.visibility = GONE
                    } else {
                        println(response.tips)
                    }
                }
            }
    /**
     * On a request error, stops the loading indicator and shows the failed string through hudDo,
     * keeping the earlier lists.
     */
    var ndEro: HttpConsumer<Throwable, Throwable> =
            object : HttpConsumer<Throwable, Throwable>("/api/java-banquet-offer/portal/banquetScheme/getPayPrice") {
                @Throws(Exception::class)
                override fun accept(response: Throwable) {
                    super.accept(response)
                    hideLoading()
                    resources.getString(R.string.failed).hudDo()
                }
            }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        //初始化views
        val mainView = inflater.inflate(R.layout.coupons_ac, container, false)
        // The @BindView fields are filled from mainView only here, so none of them may be read
        // before this call.
        unbinder = ButterKnife.bind(this, mainView)
        return mainView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cvc = this

        // Status-bar height goes to dp, is capped at 40 and is turned back into px: a 24 dp bar
        // stays 24 dp, a 48 dp bar becomes 40 dp.
        val mTopHeight = ConvertUtils.px2dp(UiUtil.getStatusBarHeight(tac()).toFloat())
        mTopView.layoutParams.height = ConvertUtils.dp2px(min(mTopHeight, 40).toFloat())

        val argument = arguments
        // The position is read only when the bundle exists and holds ARG_OBJECT.
        argument?.takeIf { it.containsKey(ARG_OBJECT) }?.let {
            val position = argument.getInt(ARG_OBJECT)
            println(position)
        }

        loginBtn.setOnClickListener {
            vibrate()
            toLogin()
        }

        rvLiner = LinearLayoutManager(activity)
        rv.layoutManager = rvLiner
        mQuickAdapter = CouponAdapter(R.layout.coupons_rvitem)
        rv.adapter = mQuickAdapter


        // 头部
        val headView = layoutInflater.inflate(R.layout.coupons_rvhead, null)
        mQuickAdapter!!.addHeaderView(headView)
        // The header is as tall as the top spacer plus 125 dp, so the first coupon starts below
        // the switch button.
        headView.layoutParams.height = mTopView.layoutParams.height + ConvertUtils.dp2px(125f)
        couponsSwitchBtn = headView.findViewById(R.id.couponsSwitchBtn)
        couponsSwitchBtn.setOnClickListener {
            vibrate()
            initSwitchDialog()
            switchDialog!!.show()
        }

        // 尾部
        val footView = View(tac())
        mQuickAdapter!!.addFooterView(footView)
        footView.layoutParams.height = ConvertUtils.dp2px(150f)


        rv.addOnScrollListener(scrollDo)

        // loginDo hides this indicator itself on the isOuted path; otherwise ndC or ndEro hides it
        // when the request ends.
        showLoading(v1)
        loginDo()
    }

    /**
     * Always finishes with updateView, so the adapter is emptied when all has just been cleared.
     */
    fun loginDo() {
        if (isOuted()) {
            hideLoading()
            all = listOf()
            we = listOf()
            rv.visibility = INVISIBLE
            loginBtn.visibility = VISIBLE
        } else {
            rv.visibility = VISIBLE
            loginBtn.visibility = INVISIBLE
            loadStart()
        }
        updateView()
    }

    fun topVDo() {
        rvLiner.scrollToPositionWithOffset(0, 0)
    }

    /**
     * Asks for page curPage with a page size of 1000; results go to ndC and errors to ndEro.
     */
    private fun loadStart() {
        NetWork.api.netUserCoupons(curPage, 1000, "")
                .compose(RxScheduler.Flo_io_main()).`as`(bindAutoDispose()).subscribe(ndC, ndEro)
    }


    private fun updateView() {
        // isCoupsLoadDone stays false for 700 ms after each refilter, so cells bound in that
        // window skip couponCellLoad's slide and are left to coupsAnimStart.
        isCoupsLoadDone = false

        afterUIDo(700) { isCoupsLoadDone = true }

        we = listOf()
        for (item in all) {
            if (isCur) {
                if (item.status == 101) we += item
            } else {
                if (item.status != 101) we += item
            }
        }
        mQuickAdapter!!.setList(we)
        // The entry animation starts 10 ms later, and only while tab index 1 is selected.
        if (fourvc.tabV.selectedTabPosition == 1) afterUIDo(10) { coupsAnimStart() }
    }

    /**
     * Adapter positions are idx + 1 because position 0 is the header; rows without a view holder
     * return null and are skipped.
     */
    fun coupsAnimPre() {
        we.forEachIndexed { idx, it ->
            rv.findViewHolderForAdapterPosition(idx + 1)?.itemView?.findViewById<View>(R.id.v0)?.let {
                it.alpha = 0f
            }
        }
    }

    /**
     * dl grows only for rows that have a view holder, so the first found card starts at 0 ms and
     * the second at 100 ms. Each card is made transparent and pushed right by winWdp() minus 40,
     * converted from dp. It then springs back to translationX 0 with low stiffness and damping 0.6
     * while animGrow runs for 500 ms.
     */
    fun coupsAnimStart() {
        var dl = -100
        we.forEachIndexed { idx, it ->
            rv.findViewHolderForAdapterPosition(idx + 1)?.itemView?.findViewById<View>(R.id.v0)?.let {
                dl += 100
                it.alpha = 0f
                it.translationX = ConvertUtils.dp2px((winWdp() - 40).toFloat()).toFloat()

                afterUIDo(dl) {
                    // 设置弹性动画
                    val sA = SpringAnimation(it, DynamicAnimation.TRANSLATION_X, 0F)
                    sA.spring.stiffness = SpringForce.STIFFNESS_LOW
                    sA.spring.dampingRatio = 0.6f
                    sA.start()

                    it.animGrow(500)
                }
            }
        }
    }

    @OnClick(R.id.menuBtn)
    fun menuBtnDo() {
        vibrate()
        tac().startActivity(Intent(tac(), MenuAC::class.java))
    }

    /**
     * onScrolled sets isCoupsUpScroll to dy > 0. Dragging calls fourvc.tabVControl(false) and
     * hides menuBtn; every other scroll state calls it with true and grows menuBtn back.
     */
    val scrollDo = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            isCoupsUpScroll = dy > 0
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                fourvc.tabVControl(false)  // 拖动时禁止tab切换
                menuBtn.animHide()
            } else {
                fourvc.tabVControl(true)
                menuBtn.animGrow()
            }
        }
    }


    /**
     * Choosing the mode already shown only updates the button text and returns before updateView.
     * Switching modes flips isCur and refilters all without a new request.
     */
    private fun initSwitchDialog() {
        switchDialog = CouponsSwitchDialog(activity).setOnClickListener {
            vibrate()
            when (it.id) {
                R.id.curBtn -> {
                    couponsSwitchBtn.setText(R.string.coupons_cur)
                    if (isCur) return@setOnClickListener
                    isCur = true
                }
                R.id.historyBtn -> {
                    couponsSwitchBtn.setText(R.string.coupons_history)
                    if (!isCur) return@setOnClickListener
                    isCur = false
                }
            }
            updateView()
        }
    }
}

/**
 * Argument key under which FourACAdapter passes the page position to Coupons.
 */
const val ARG_OBJECT="object"
/**
 * Set false by updateView and true 700 ms later.
 */
var isCoupsLoadDone=false
/**
 * Holds the last Coupons instance whose view was created.
 */
lateinit var cvc:Coupons
/**
 * Set by the last onScrolled; decides which side couponCellLoad slides cells in from.
 */
var isCoupsUpScroll=false
