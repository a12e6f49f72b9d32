/*
 * Shows a two-page ViewPager under a TabLayout whose tabs use custom text views coloured by the
 * brandHa theme. onViewCreated positions the title, hides the tab strip with zero alpha, creates
 * the BrandAdapter and makes pager swipes select tabs. loadStoryCont must run after that, since it
 * reads mPager. loadTabs then adds a listener that drives the pager from the tabs, so the two stay
 * in step, and picking the second tab loads its page on first visit and swaps the indicator and
 * storyImgV image.
 */
package com.zenledor.halfMin.module.ourstory

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife

import com.blankj.utilcode.util.ConvertUtils
import com.google.android.material.tabs.TabLayout
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpFragment
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.fsb
import com.zenledor.halfMin.base.fsm
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.bean.MainBean
import com.zenledor.halfMin.util.UiUtil

class StoryFG : BaseMvpFragment<BasePresenter<*>>() {

    lateinit var  mPager:  BrandAdapter
    var   we  =   listOf<MainBean>()
    var curPage = 1

    @BindView(R.id.pagerV)
    lateinit var  pagerV : ViewPager
    @BindView(R.id.topL)
    lateinit var  topL : TextView
    @BindView(R.id.tabV)
    lateinit var  tabV: TabLayout
    @BindView(R.id.v1)
    lateinit var  v1: RelativeLayout
    @BindView(R.id.top_view)
    lateinit var   mTopView : View

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle? ): View
    {
        val view = inflater.inflate(R.layout.story_fg, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated( view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        setSystemViewHeight(mTopView);
        var lp= topL.getLayoutParams() as RelativeLayout.LayoutParams
        // Places the title 46dp below the status bar: at density 3 with a 72px status bar, 138 +
        // 72 gives a top margin of 210px.
        lp.topMargin = ConvertUtils.dp2px(46F)+ UiUtil.getStatusBarHeight(tac())

        tabV.setAlpha(  0F)

        mPager= BrandAdapter( getChildFragmentManager( ), brandId)
        pagerV.setAdapter(mPager)
        // The library listener selects the matching tab when the page changes by swipe; the
        // opposite direction is wired in loadTabs.
        var tabListener = object : TabLayout.TabLayoutOnPageChangeListener(tabV){   }
        pagerV.addOnPageChangeListener(tabListener)

    }

    fun loadStoryCont(){
        mPager.  sfg.updateView()
        // Each call appends two more tabs and registers another selection listener.
        loadTabs()
        // Theme "1" gives a white background and black indicator, "2" a black background and white
        // indicator; any other value makes both black.
        v1.setBackgroundColor(  if(brandHa.theme== "1") Color.WHITE else Color.BLACK)
        tabV.setSelectedTabIndicatorColor(  if(brandHa.theme== "2") Color.WHITE else Color.BLACK)
    }

    private fun loadTabs( ){
        var list= listOf("我们的故事","视频" )
        for(s in  list){

            val view = LayoutInflater.from(requireActivity()).inflate(R.layout.item_main_tab, null)
            val tab =tabV.newTab()
            // Adding the first tab to an empty layout selects it before its custom view is set and
            // before the listener below exists, which is why the selected tab is styled by hand
            // after the loop.
            tabV.addTab(tab )
            // 设置tab的布局
            tab.customView = view
            // The text is kept on the tab as well because updateTabV copies tab.text into the
            // custom TextView.
            tab.setText(s)
            val tv= view!!.findViewById<TextView>(R.id.tab_item_textview)

            tv.text= s
            tv.setTextColor(  if(brandHa.theme== "2") Color.WHITE else Color.BLACK)
        }
        updateTabV( tabV.getTabAt(tabV.selectedTabPosition),true)
        tabV.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab)
            {
                pagerV.setCurrentItem(tab.position)
                updateTabV( tab,true)
                if(tab.position== 1){
                    val ad= mPager.adfg
                    // Loads only while the page holds no items, so coming back to this tab does
                    // not fetch again.
                    if(ad.all.isEmpty()){
                        ad.loadStart()
                    }

                    tabV.setSelectedTabIndicator( R.drawable.tabline_brand_short)
                    brandvc.mPageSir. brandfg.storyImgV.setImageResource(R.mipmap.story1)
                }   else{
                    tabV.setSelectedTabIndicator( R.drawable.tabline_brand)
                    brandvc.mPageSir. brandfg.storyImgV.setImageResource(R.mipmap.story)
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab)
            {
                updateTabV( tab,false)
            }

            override fun onTabReselected(tab: TabLayout.Tab)
            {   }   })
    }
    /**
     * Applies the fsb typeface to the selected tab and fsm otherwise, rewriting the text from
     * tab.text; the tab must not be null, and tabs without a custom view are left unchanged.
     */
    private fun updateTabV(tab: TabLayout.Tab?,isSelect:Boolean){
        if(tab!!.customView!=null){
            if(isSelect){
                var tv = tab.customView!!.findViewById<TextView>(R.id.tab_item_textview)
                tv.typeface=  fsb!!
                tv.setText( tab.text)
            } else{
                var tv = tab.customView!!.findViewById<TextView>(R.id.tab_item_textview)
                tv.typeface=  fsm!!
                tv.setText( tab.text)
            }
        }
    }
}
