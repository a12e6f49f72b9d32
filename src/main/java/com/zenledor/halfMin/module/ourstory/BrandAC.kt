/*
 * Shows a brand's detail screen: it fetches the brand chosen by the top-level brandId, stores the
 * result in the top-level brandHa, and then lets the two fragments exposed by StoryAdapter
 * (brandfg and storyfg) draw from it. onCreate sizes the nav bars, attaches the pager and starts
 * the request. A successful response may carry a story JSON string that is parsed into another Haq
 * and merged into brandHa before loadView applies the theme. The top-level toBrand sets brandId
 * before starting this activity. brandvc is assigned in onCreate so that code outside this class
 * can reach the pager and its fragments.
 */
package com.zenledor.halfMin.module.ourstory

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.blankj.utilcode.util.ConvertUtils
import com.google.gson.JsonSyntaxException
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.animGrow
import com.zenledor.halfMin.base.animHide
import com.zenledor.halfMin.base.hudDo
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.module.main.Haq
import com.zenledor.halfMin.module.main.gsoner
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpMConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.zenledor.halfMin.util.UiUtil
import android.content.Intent
import com.zenledor.halfMin.base.afterUIDo

class BrandAC : BaseMvpActivity<BasePresenter<*>>() {
    @BindView(R.id.navBackBtn)
    lateinit var navBackBtn: ImageView
    @BindView(R.id.navV)
    lateinit var navV: View
    @BindView(R.id.tool_bar)
    lateinit var navbarV: View
    @BindView(R.id.pager)
    lateinit var pagerV: ViewPager2

    /**
     * Written by onPageSelected and read when scrolling goes idle, to decide which page's overlay
     * to show again.
     */
    var curPosition = 0
    lateinit var mPageSir: StoryAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.story_brand_ac)
        ButterKnife.bind(this)
        // Published globally so toBrand and BrandLogo's follow button can reach this activity's
        // adapter.
        brandvc = this

        // The nav area is 46dp plus the status bar height, because loadView later sets
        // LAYOUT_FULLSCREEN and content draws under the status bar.
        navV.layoutParams.height = ConvertUtils.dp2px(46f) + UiUtil.getStatusBarHeight(
                tac())
        navbarV.layoutParams.height = ConvertUtils.dp2px(46f)
        mPageSir = StoryAdapter(this)
        pagerV.apply {
            adapter = mPageSir
            offscreenPageLimit = 1
        }
        pagerV.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                curPosition = position
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Dragging hides the nav, both buttons, the story image and the tab. When idle,
                // the nav and buttons grow back, and only the overlay for the current page
                // returns: page 0 shows storyImgV and sets tabV to alpha 0, and any other page
                // does the reverse.
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        navV.animGrow()
                        mPageSir.brandfg.followBtn.animGrow()
                        mPageSir.brandfg.upBtn.animGrow()
                        if (curPosition == 0) {
                            mPageSir.storyfg.tabV.alpha = 0f
                            mPageSir.brandfg.storyImgV.animGrow()
                        } else {
                            mPageSir.brandfg.storyImgV.alpha = 0f
                            mPageSir.storyfg.tabV.animGrow()
                        }

                    }
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        navV.animHide()
                        mPageSir.brandfg.followBtn.animHide()
                        mPageSir.brandfg.upBtn.animHide()
                        mPageSir.brandfg.storyImgV.animHide()
                        mPageSir.storyfg.tabV.animHide()
                    }
                }
            }
        })
        loadStart()
    }

    fun loadStart() {
        // Uses whatever brandId holds at call time; toBrand sets it just before launching.
        NetWork.api.brandDetail(brandId)
                .compose(RxScheduler.Flo_io_main())
                .`as`(bindAutoDispose())
                .subscribe(object : HttpMConsumer<Haq, Any>("brnadId") {
                    @Throws(Exception::class)
                    override fun accept(v: Any) {
                        super.accept(v)
                        hideLoading()
                        // The code is compared as a string; any value other than "200" shows the
                        // no_brand message and never calls loadView.
                        if (t.code == "200") {
                            brandHa = t.data
                            // A non-empty story is parsed as Haq JSON; malformed JSON yields null
                            // and leaves the server's fields unchanged, while an empty story gets
                            // theme "2" with a black background and white text.
                            if (t.data.story != "") {
                                var haq: Haq?
                                try {
                                    haq = gsoner.fromJson(brandHa.story,
                                            Haq::class.java)
                                } catch (e: JsonSyntaxException) {
                                    haq = null
                                }

                                if (haq != null) {

                                    brandHa.theme = haq.theme
                                    brandHa.bgColor = haq.bgColor
                                    brandHa.color = haq.color
                                    brandHa.content = haq.content
                                    // i is 1-based, so i == size holds only on the last entry; for
                                    // example, with 3 entries whose third has type 102,
                                    // lastCellttp becomes 1.
                                    var i = 0
                                    for (haq1 in haq.content) {
                                        i++
                                        if (i == haq.content.size && haq1.type == 102) {
                                            brandHa.lastCellttp = 1
                                        }
                                        // Every entry whose title or subTitle contains the marker
                                        // text overwrites picUrl, so with several matches the last
                                        // one wins.
                                        if (haq1.title.contains("创始的故事") || haq1.subTitle.contains(
                                                        "创始的故事")) {
                                            brandHa.picUrl = haq1.bgImage

                                        }
                                    }
                                }
                            } else {

                                brandHa.theme = "2"
                                brandHa.bgColor = "#000000"
                                brandHa.color = "#ffffff"
                            }
                            // Runs only after brandHa is assigned, since both fragments read it.
                            loadView()
                        } else {
                            resources.getString(R.string.no_brand).hudDo()
                        }
                    }
                }, object : HttpConsumer<Throwable, Throwable>("/api/java-banquet-offer/portal/banquetScheme/getPayPrice") {
                    @Throws(Exception::class)
                    override fun accept(v: Throwable) {
                        super.accept(v)
                        hideLoading()
                        resources.getString(R.string.failed).hudDo()
                    }
                })
    }

    fun loadView() {
        // Theme "2" gives a white back icon, and every other theme gives a black one.
        navBackBtn.setColorFilter(if (brandHa.theme == "2") Color.WHITE else Color.BLACK)

        // Theme "2" keeps the default light status-bar icons. Other themes add LIGHT_STATUS_BAR to
        // LAYOUT_FULLSCREEN, giving dark icons.
        if (brandHa.theme == "2") {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            // layout fullscreen with a light status bar
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        mPageSir.brandfg.loadStart()
        mPageSir.storyfg.loadStoryCont()
    }

    @OnClick(R.id.navBackBtn)
    fun bakcDo() {
        finish()
        vibrate()
    }


}

var brandId = 0
lateinit var brandvc: BrandAC
lateinit var brandHa: Haq
/**
 * If the top activity is already a BrandAC, id is ignored and only the story pager returns to its
 * first item. Otherwise it waits 1200 ms with a loading indicator when isAfter is true, or 10 ms
 * without one, then sets brandId and starts the activity.
 */
fun toBrand(id: Int, isAfter: Boolean = true) {
    val vca = tac() as BaseMvpActivity<*>
    if (vca is BrandAC) {
        brandvc.mPageSir.storyfg.pagerV.currentItem = 0
    } else {
        if (isAfter) vca.showLoading()
        afterUIDo(if (isAfter) 1200 else 10) {
            vca.hideLoading()
            brandId = id
            tac().startActivity(Intent(tac(), BrandAC::class.java))
        }

    }
}
