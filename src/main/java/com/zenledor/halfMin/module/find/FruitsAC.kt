/*
 * Hosts a four-page ViewPager2 under a TabLayout and keeps the two in step both ways: swiping
 * selects the matching tab, and selecting a tab moves the pager. Each tab carries an inflated
 * custom view whose typeface flips between fsb when selected and fsm otherwise. The top-level
 * fruitTabidx and findStr, read during onCreate, pick the starting tab and prefill the search
 * field. The back button adjusts findac, if present, before closing.
 */
package com.zenledor.halfMin.module.find

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.material.tabs.TabLayout
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.KeyboardktUtils
import com.zenledor.halfMin.base.fsb
import com.zenledor.halfMin.base.fsm
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.bean.MainBean

class FruitsAC : BaseMvpActivity<BasePresenter<*>>() {

    // Tab标题列表
    val ns = listOf("视频", "品牌", "专题","行业")
    var we: List<MainBean> = emptyList()
    var curPage = 1
    /**
     * These fields are filled by ButterKnife.bind in onCreate; being lateinit, touching them
     * earlier throws.
     */
    @BindView(R.id.tab_layout)
    lateinit var tabV: TabLayout
    @BindView(R.id.pager)
    lateinit var viewPager: ViewPager2

    @BindView(R.id.top_view)
    lateinit var mTopView: View
    @BindView(R.id.saoBtn)
    lateinit var saoBtn: ImageView
    @BindView(R.id.searchTF)
    lateinit var searchTF: EditText
    @BindView(R.id.backV)
    lateinit var backV: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fruits_ac)
        ButterKnife.bind(this@FruitsAC)
        setSystemViewHeight(mTopView)
        // The adapter is set before any tab exists, so the starting tab selection in loadTabV can
        // move the pager.
        viewPager.adapter = FruitsAdapter(this)
        // 监听ViewPager2页面变化，同步更新Tab
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // No feedback loop: when a tab click has already set currentItem, this select hits
                // a selected tab and only fires onTabReselected.
                tabV.getTabAt(position)?.select()
            }
        })
        loadTabV()
        // Copies all of findStr into the field; an empty string leaves it blank.
        searchTF.setText(findStr.toCharArray(),0,findStr.length)
        backV.setOnClickListener {
            if(findac != null){
                // Inside apply, names resolve to findac's members before this activity's.
                findac?.apply {
                    backBtn.text = "取消"
                    searchTF.setSelection(findStr.length)
                    KeyboardktUtils.showSoftInput(searchTF)
                }
            }
            finish()
            overridePendingTransition(0, 0)
        }
        saoBtn.setOnClickListener {
            vibrate()
            toSao()
        }
    }

    private fun loadTabV() {
        repeat(ns.size) { i ->
            val tab = tabV.newTab()
            // Adding the first tab to an empty TabLayout selects it automatically, before the
            // listener exists, so tab 0 is not yet styled as selected.
            tabV.addTab(tab)
            val customTabView: View =
                LayoutInflater.from(applicationContext).inflate(
                    R.layout.item_main_tab, null
                )
            tab.customView = customTabView
            tab.text = ns[i]
            var tabItemTextView = customTabView.findViewById<TextView>(R.id.tab_item_textview)
            tabItemTextView.text = ns[i]
            // Every tab starts with the unselected look; tabVDo later swaps in fsb for the chosen
            // one.
            tabItemTextView.typeface = fsm
            tabItemTextView.textSize = 16f
        }
        tabV.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val pos = tab.position
                viewPager.currentItem = pos
                tabVDo(tab, true, R.color.white, R.color.white)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tabVDo(tab, false, R.color.white, R.color.white)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                tabVDo(tab, true, R.color.white, R.color.white)
            }
        })
        // If fruitTabidx is 0, that tab is already selected and only reselect fires, which styles
        // it as selected. An index out of range gives null, and nothing changes.
        tabV.getTabAt(fruitTabidx)?.select()
    }
    /**
     * Rewrites the label with the tab's stored text, using fsb when selected and fsm otherwise; a
     * tab without a custom view is left alone.
     */
    private fun tabVDo(
        tab: TabLayout.Tab?,
        isSelect: Boolean,
        textSelectColor: Int,
        textUnSelectColor: Int
    ) {
        if (tab!!.customView != null) {
            if (isSelect) {
                var item_textview_tab =
                    tab.customView!!.findViewById<TextView>(R.id.tab_item_textview)
                item_textview_tab.typeface = fsb!!
                item_textview_tab.text = tab.text
                item_textview_tab.textSize = 16f
            } else {
                var item_textview_tab =
                    tab.customView!!.findViewById<TextView>(R.id.tab_item_textview)
                item_textview_tab.typeface = fsm!!
                item_textview_tab.text = tab.text
                item_textview_tab.textSize = 16f
            }
        }
    }
}

/**
 * Read only while loadTabV runs, so changing it after the activity is created does not affect that
 * instance.
 */
var fruitTabidx = 0
var findStr = ""
