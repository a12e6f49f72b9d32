/*
 * Shows the user's messages as a paged list and lets them select rows and delete them. onCreate
 * wires the views and starts loading page 1. Each load-more tap raises curPage before fetching,
 * and results go to ndC, which merges the page into mHa.all and the adapter. Edit mode shows a
 * selection bar. The delete button gathers the selected ids into idsDelet, which a confirm dialog
 * sends to the server. After a successful delete, ndDeletC resets paging and reloads from page 1,
 * and ndEro handles failures from both the load and delete requests.
 */
package com.zenledor.halfMin.module.usercenter

import android.os.Bundle
import android.text.Html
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
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonSyntaxException
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.animGrow
import com.zenledor.halfMin.base.animHide
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.hudDo
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.module.main.Haq
import com.zenledor.halfMin.module.main.NetHa
import com.zenledor.halfMin.module.main.gsoner
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpMConsumer
import com.zenledor.halfMin.net.HttpMsgConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.zenledor.halfMin.util.UiUtil
import com.zenledor.halfMin.widget.AfterClearDg
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import kotlin.math.min

class MsgAC : BaseMvpActivity<BasePresenter<*>>() {
    @BindView(R.id.navV)
    lateinit var navV: View

    @BindView(R.id.tool_bar_title)
    lateinit var navTitleL: TextView

    @BindView(R.id.tool_bar_left)
    lateinit var navLeftL: TextView

    @BindView(R.id.refresh)
    lateinit var mSmartRefreshLayout: SmartRefreshLayout

    @BindView(R.id.rv)
    lateinit var rv: RecyclerView

    @BindView(R.id.refreshFoot)
    lateinit var refreshFoot: ClassicsFooter

    @BindView(R.id.seletV)
    lateinit var seletV: View

    @BindView(R.id.kongL)
    lateinit var kongL: TextView

    @BindView(R.id.deletBtn)
    lateinit var deletBtn: ImageView

    @BindView(R.id.allSelectL)
    lateinit var allSelectL: TextView

    @BindView(R.id.allSelectImgV)
    lateinit var allSelectImgV: ImageView

    lateinit var headV: View
    private var mQuickAdapter: MsgAdapter? = null

    var switchDialog: AfterClearDg? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.msg_ac)
        ButterKnife.bind(this)
        val sh: Int = UiUtil.getStatusBarHeight(tac())
        // Bar height is 46dp plus the status bar height in dp, capped at 40dp. For example, a 72px
        // status bar at density 3 is 24dp, so the bar is 70dp.
        navV.layoutParams.height =
            ConvertUtils.dp2px(46f) + ConvertUtils.dp2px(min(ConvertUtils.px2dp(sh * 1f), 40).toFloat())
        navV.background = ContextCompat.getDrawable(this@MsgAC, R.color.wbk8)
        navLeftL.text = Html.fromHtml("<u>编辑</u>")
        navLeftL.setOnClickListener {
            // The blank header view pads the top of the list by the height of what sits above it:
            // the nav bar alone, or the nav bar plus the 50dp selection bar in edit mode.
            mHa.isEdit = !mHa.isEdit
            System.out.println("slee " + mHa.isEdit)
            if (mHa.isEdit) {
                seletV.visibility = View.VISIBLE
                seletV.layoutParams.height = ConvertUtils.dp2px(50f)
                headV.layoutParams.height = seletV.layoutParams.height + navV.layoutParams.height
            } else {
                seletV.visibility = View.GONE
                seletV.layoutParams.height = 0
                headV.layoutParams.height = navV.layoutParams.height
            }
            navLeftL.text = Html.fromHtml("<u>" + (if (mHa.isEdit) "取消" else "编辑") + "</u>")
            // Rows are bound again so the adapter can show or hide selection state for the new
            // mode.
            mQuickAdapter!!.notifyDataSetChanged()
        }
        seletV.visibility = View.GONE
        allSelectL.setOnClickListener(View.OnClickListener {
            // This is a toggle: if every row is selected it clears them all, otherwise it selects
            // them all. On an empty list isAllSelected is true, so nothing changes.
            if (isAllSelected()) {
                for (bean in mHa.all) {
                    bean.isSelected = false
                }
            } else {
                for (bean in mHa.all) {
                    bean.isSelected = true
                }
            }
            setAllSelectImg()
            if (mQuickAdapter != null) mQuickAdapter!!.notifyDataSetChanged()
        })
        deletBtn.setOnClickListener(View.OnClickListener {
            // The list is rebuilt on each tap from the rows selected now; rows with ids 5 and 9
            // give ["5", "9"]. With nothing selected, no dialog opens.
            idsDelet = emptyList()
            for (bean in mHa.all) {
                if (bean.isSelected) {
                    idsDelet = idsDelet + (bean.id.toString() + "")
                }
            }
            if (idsDelet.isNotEmpty()) initSwitchDialog()
        })
        val layoutManager = LinearLayoutManager(this@MsgAC)
        rv.layoutManager = layoutManager
        mQuickAdapter = MsgAdapter(R.layout.msg_rvitem)
        rv.adapter = mQuickAdapter
        headV = View(this@MsgAC)
        // The header is a spacer whose height starts at the nav bar height and changes when edit
        // mode is toggled.
        mQuickAdapter!!.addHeaderView(headV)
        headV.layoutParams.height = navV.layoutParams.height
        refreshFoot.setTextSizeTitle(0f)
        refreshFoot.setDrawableMarginRight(-10f)
        // Pull-to-refresh is off, so load-more is the only way to page. It raises curPage before
        // fetching.
        mSmartRefreshLayout.setEnableRefresh(false)
        mSmartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            curPage++
            loadStart()
        }
        // Fixed labels are set first, then the loading indicator is shown until ndC or ndEro hides
        // it.
        loadView()
        showLoading()
        loadStart()
    }

    fun setAllSelectImg() {
        allSelectImgV.setImageResource(if (isAllSelected()) R.mipmap.msg_q_big_ed else R.mipmap.msg_q_big)
    }

    fun isAllSelected(): Boolean {
        // Every row is checked with no early exit; an empty list counts as all selected.
        var b = true
        for (beabn in mHa.all) {
            if (!beabn.isSelected) {
                b = false
            }
        }
        return b
    }

    /**
     * Pages are counted from 1, and loadStart asks for 20 rows per page.
     */
    var curPage = 1
    /**
     * Filled by the delete button and read later by the dialog's confirm callback.
     */
    var idsDelet: List<String> = emptyList()

    var ndC: HttpMsgConsumer<Haq, Any?> =
        object : HttpMsgConsumer<Haq, Any?>() {
            public override fun accept(v: Any?) {
                hideLoading()
                mSmartRefreshLayout.finishLoadMore()
                // If the payload cannot be parsed, the callback returns with the loading indicator
                // already hidden and the list left unchanged.
                var data: Haq? = null
                try {
                    data = gsoner.fromJson(GsonUtils.toJson(v), Haq::class.java)
                } catch (e: JsonSyntaxException) {
                    return
                }
                if (data == null) return
                // This is checked before the code, so a last page turns off load-more even when
                // the response is not a success.
                if (data.hasNextPage == false) mSmartRefreshLayout.setEnableLoadMore(false)
                if (data.code.equals("200")) {
                    // Page 1 replaces the accumulated rows and later pages are appended. mHa.we
                    // keeps only the latest page, for updateView to hand to the adapter.
                    if (curPage == 1) mHa.all = emptyList()
                    mHa.all = mHa.all + data.data!!.msgList
                    mHa.we = data.data!!.msgList
                    updateView()
                } else {
                    System.out.println(data.tips.toString())
                }
            }
        }

    var ndEro: HttpConsumer<Throwable?, Throwable?> =
        object : HttpConsumer<Throwable?, Throwable?>("/api/java-banquet-offer/portal/banquetScheme/getPayPrice") {
            public override fun accept(v: Throwable?) {
                // The inherited handling runs first, then the loading indicator is hidden.
                super.accept(v)
                hideLoading()
                // A failed load-more steps back to the page before it, so the next load-more asks
                // for that page again; a failed delete leaves the page alone.
                if (mSmartRefreshLayout.isLoading && curPage > 1) curPage--
                mSmartRefreshLayout.finishLoadMore()
            }
        }

    fun loadView() {
        kongL.text = "还没有任何消息"
        navTitleL.text = "我的消息"
    }

    fun loadStart() {
        // The subscription goes through bindAutoDispose. Results go to ndC and errors to ndEro.
        NetWork.api.userMsg(curPage, 20)
            .compose(RxScheduler.Flo_io_main())
            .`as`(bindAutoDispose())
            .subscribe(ndC, ndEro)
    }

    private fun updateView() {
        // Emptiness is judged on all accumulated rows. When empty, the empty-state label shows,
        // the edit toggle and selection bar are hidden, and paging stops.
        if (mHa.all.isEmpty()) {
            kongL.animGrow()
            navLeftL.visibility = View.GONE
            seletV.visibility = View.GONE
            mQuickAdapter!!.setList(null)
            mSmartRefreshLayout.setEnableLoadMore(false)
        } else {
            kongL.animHide()
            // Page 1 replaces the adapter's rows; later pages append only the new page, so rows
            // are not duplicated.
            if (curPage == 1) mQuickAdapter!!.setList(mHa.we) else mQuickAdapter!!.addData(mHa.we)
        }
    }

    @OnClick(R.id.navBackBtn)
    fun bakcDo() {
        finish()
        vibrate()
    }

    var ndDeletC: HttpMConsumer<Haq, Any?> =
        object : HttpMConsumer<Haq, Any?>("foryouList") {
            public override fun accept(v: Any?) {
                super.accept(v)
                hideLoading()
                // The response is read from the inherited t after super.accept(v) has run.
                val data = t
                if (data.code.equals("200")) {
                    "删除成功".hudDo()
                    // The list is reloaded from page 1, which replaces the rows shown, and paging
                    // starts over.
                    curPage = 1
                    // Load-more may have been switched off by a last page, so it is turned back on
                    // for the fresh reload.
                    mSmartRefreshLayout.setEnableLoadMore(true)
                    loadStart()
                } else {
                    System.out.println(data.tips.toString())
                }
            }
        }

    private fun initSwitchDialog() {
        // A new dialog is built on each delete tap. Only the firBtn button sends the request; any
        // other click sends nothing.
        switchDialog = AfterClearDg(this).setOnClickListener { v: View ->
            if (v.id == R.id.firBtn) {
                val ha = NetHa()
                ha.type = 2
                // The selected ids go as a string list under idArray, with type 2.
                ha.idRequest = mapOf("idArray" to idsDelet)
                NetWork.api.userMsgsDelet(ha)
                    .compose(RxScheduler.Flo_io_main())
                    .`as`(bindAutoDispose())
                    .subscribe(ndDeletC, ndEro)
            }
        }
        switchDialog!!.show()
        // The title is set after show().
        switchDialog!!.nameL!!.text = "确认删除"
    }


}
