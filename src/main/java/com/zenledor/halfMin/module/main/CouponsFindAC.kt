/*
 * Keyword search screen for the user's coupons, with a search history saved between visits.
 * onCreate binds the views, wires the listeners and draws the saved history. Pressing search or
 * Enter, or tapping a history tag, runs findDo, which updates and saves the history, redraws it
 * through loadStrs, and then fills the list from the network response. historyStrs is shared by
 * loadStrs and findDo: loadStrs replaces it with the stored list, so findDo always edits the most
 * recently saved order.
 */
package com.zenledor.halfMin.module.main

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.blankj.utilcode.util.ConvertUtils.dp2px
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.KeyboardktUtils
import com.zenledor.halfMin.base.fsm
import com.zenledor.halfMin.base.hudDo
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.bean.CouponBean
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpNConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.zenledor.halfMin.util.ListDataSave

/**
 * Used both as the ListDataSave store name and as the key of the list inside it.
 */
val couponFindHistory="couponfindhistory"

/**
 * Searches the user's coupons by keyword (UserSearchCoupon) and keeps each search in a history.
 */
class CouponsFindAC : BaseMvpActivity<BasePresenter<*>>() {
    @BindView(R.id.rv)
    lateinit var rv: RecyclerView
    @BindView(R.id.ll_no_data)
    lateinit var ll_nodata: LinearLayout
    @BindView(R.id.top_view)
    lateinit var mTopView: View
    @BindView(R.id.searchTF)
    lateinit var searchTF: EditText
    @BindView(R.id.etClearBtn)
    lateinit var etClearBtn: View
    @BindView(R.id.backBtn)
    lateinit var backBtn: TextView
    @BindView(R.id.v1)
    lateinit var v1: LinearLayout
    @BindView(R.id.v2)
    lateinit var v2: LinearLayout
    @BindView(R.id.deletBtn)
    lateinit var deletBtn: ImageView
    @BindView(R.id.contV)
    lateinit var contV: LinearLayout

    /**
     * Assigned in onCreate before loadStrs first runs; findDo and the delete button depend on it.
     */
    lateinit var mDataSir: ListDataSave
    /**
     * Replaced wholesale by each loadStrs and reordered in place by findDo before being saved.
     */
    var historyStrs = mutableListOf<String>()
    val mQuickAdapter = CouponAdapter(R.layout.coupons_rvitem)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupons_find_ac)
        // Must run before any bound view is touched, or the lateinit fields throw.
        ButterKnife.bind(this)
        setSystemViewHeight(mTopView)
        mDataSir = ListDataSave(this, couponFindHistory)
        backBtn.setOnClickListener {
            vibrate()
            finish()
        }
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = mQuickAdapter

        deletBtn.setOnClickListener {
            vibrate()
            // Saving an empty list makes the next loadStrs hide the history section (v2).
            mDataSir.setDataList(couponFindHistory, emptyList<String>())
            loadStrs()
        }
        searchTF.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                // Blank text starts no search, but the action is still reported as handled.
                if (searchTF.text.toString() != "") findDo()
                return@OnEditorActionListener true
            }
            false
        })
        searchTF.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                etClearBtn.visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
            }
        })
        // Starts hidden because the field begins empty and onTextChanged has not fired yet.
        etClearBtn.visibility = View.GONE
        etClearBtn.setOnClickListener {
            searchTF.setText("")
        }
        loadStrs()
        KeyboardktUtils.showSoftInput(searchTF)
    }

    /**
     * Redraws the history tags from storage; with no history the section hides.
     */
    private fun loadStrs() {
        historyStrs = mutableListOf()
        // If storage returns null, the fresh empty list from the line above is kept.
        mDataSir.getDataList(couponFindHistory)?.run { historyStrs = this }
        contV.removeAllViews()
        historyStrs.forEach { str ->
            val tv = TextView(this)
            contV.addView(tv)
            (tv.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, dp2px(20f), dp2px(10f))
            tv.text = str
            tv.textSize = 16f
            tv.typeface = fsm
            tv.maxLines = 1
            tv.setTextColor(ContextCompat.getColor(this, R.color.white))
            tv.setOnClickListener { historyDo(str) }
        }
        v2.visibility = if (historyStrs.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * findDo reads the field's text, so setText must come first; setSelection puts the cursor at
     * the end.
     */
    fun historyDo(str: String) {
        searchTF.setText(str)
        searchTF.setSelection(str.length)
        findDo()
    }

    /**
     * The keyword goes to the front of the history (once), then the user's coupons are searched.
     */
    fun findDo() {
        val str = searchTF.text.toString()
        // Removing first keeps each keyword once: history [a, b, c] and keyword b gives [b, a, c].
        // The list length has no cap.
        historyStrs.remove(str)
        historyStrs.add(0, str)
        mDataSir.setDataList(couponFindHistory, historyStrs)
        loadStrs()
        KeyboardktUtils.hideKeyboard(v1)
        showLoading()
        // Asks for page 1 with up to 1000 coupons, so all matches arrive in one response.
        NetWork.api.netUserCoupons(1, 1000, str)
            .compose(RxScheduler.Flo_io_main()).`as`(bindAutoDispose())
            .subscribe(object : HttpNConsumer<CouponBean, Any>("coupFind") {
                override fun accept(v: Any) {
                    super.accept(v)
                    hideLoading()
                    // On a non-"200" code only the tips are printed, so the list keeps its
                    // previous results.
                    if (t.code == "200") {
                        mQuickAdapter.setList(t.data)
                        ll_nodata.visibility = if (t.data.isNullOrEmpty()) View.VISIBLE else View.GONE
                    } else {
                        println(t.tips)
                    }
                }
            }, object : HttpConsumer<Throwable, Throwable>("coupFind") {
                override fun accept(v: Throwable) {
                    super.accept(v)
                    hideLoading()
                    // A network error shows the failed message and leaves the current list as it
                    // is.
                    resources.getString(R.string.failed).hudDo()
                }
            })
    }
}
