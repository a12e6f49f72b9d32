package com.zenledor.halfMin.module.find

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zenledor.halfMin.R
import com.zenledor.halfMin.StandIn
import com.zenledor.halfMin.module.main.PlayAC
import com.zenledor.halfMin.module.main.TopicAdListAC
import com.zenledor.halfMin.module.main.playHa
import com.zenledor.halfMin.module.ourstory.BrandAC
import com.zenledor.halfMin.module.ourstory.brandId
import com.zenledor.halfMin.util.ListDataSave
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

fun texts(v: View): List<String> = when {
    v is TextView -> listOf(v.text.toString())
    v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}
fun huds(a: Activity): List<String> = mutableListOf<String>().also { l ->
    fun walk(v: View) { if (v.id == R.id.hudNameL) l += (v as TextView).text.toString(); if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
    walk(a.window.decorView)
}
fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
fun startedNow(ms: Long = 6000): Intent? { var i: Intent? = null; StandIn.idle(ms) { i = started(); i != null }; return i }
fun startedName(ms: Long = 6000) = startedNow(ms)?.let { it.component?.className ?: it.toString() }
fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
fun RecyclerView.clickRow(pos: Int) { StandIn.idle { findViewHolderForAdapterPosition(pos) != null }; findViewHolderForAdapterPosition(pos)!!.itemView.performClick() }

@RunWith(RobolectricTestRunner::class)
class FindTest {
    @Before fun setUp() { StandIn.start() }

    private fun openFind(): FindAC {
        val ac = Robolectric.buildActivity(FindAC::class.java).setup().get()
        assertTrue(StandIn.idle { ac.industryV.contV.childCount > 0 })
        return ac
    }

    @Test fun searchPage() {
        val ac = openFind()
        assertEquals(listOf("餐饮", "运动", "家居"), texts(ac.industryV.contV))
        assertEquals(listOf("咖啡", "跑鞋", "沙发", "拿铁"), texts(ac.foryouV.contV))
        val px80 = (80 * ac.resources.displayMetrics.density).toInt()
        ac.industryV.deletBtn.performClick(); later(500)
        assertEquals(ac.industryV.contV.hhMax, ac.industryV.contV.layoutParams.height)
        ac.industryV.deletBtn.performClick(); later(500)
        assertEquals(px80, ac.industryV.contV.layoutParams.height)
        // industry tag -> that topic's ads
        ac.industryV.contV.getChildAt(0).performClick()
        val topic = started()!!
        assertEquals(TopicAdListAC::class.java.name, topic.component!!.className)
        assertEquals(31, topic.getIntExtra("topicId", 0))
        // recommended tag -> history + results on the tab the server names
        ac.foryouV.contV.getChildAt(1).performClick()
        assertEquals("跑鞋", ac.searchTF.text.toString())
        assertEquals(FruitsAC::class.java.name, startedName())
        assertEquals("跑鞋", findStr); assertEquals(0, fruitTabidx)
        assertTrue(StandIn.idle { texts(ac.historyV.contV) == listOf("跑鞋") })
        assertEquals(listOf("跑鞋"), ListDataSave(ac, findHistory).getDataList(findHistory))
        // bin clears the history
        ac.historyV.deletBtn.performClick()
        assertEquals(0, ac.historyV.contV.childCount)
        assertEquals(emptyList<String>(), ListDataSave(ac, findHistory).getDataList(findHistory))
        // clear button
        ac.searchTF.setText("abc"); assertEquals(View.VISIBLE, ac.etClearBtn.visibility)
        ac.etClearBtn.performClick(); assertEquals("", ac.searchTF.text.toString())
        // back label: "取消" (keyboard up) only hides the keyboard, "返回" closes
        ac.backBtn.text = "取消"; ac.backBtn.performClick()
        assertEquals("返回", ac.backBtn.text.toString()); assertFalse(ac.isFinishing)
        ac.backBtn.performClick(); assertTrue(ac.isFinishing)
    }

    @Test fun results() {
        val uid = StandIn.login()
        StandIn.addAds(25)                                     // 27 videos match: 20 a page
        val find = openFind()
        find.searchTF.setText("咖啡")
        find.searchTF.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val ac = Robolectric.buildActivity(FruitsAC::class.java, startedNow()).setup().get()
        assertEquals("咖啡", ac.searchTF.text.toString())
        fun page(tp: Int): FruitFG {
            ac.tabV.getTabAt(tp)!!.select()
            var fg: FruitFG? = null
            assertTrue(StandIn.idle { fg = ac.supportFragmentManager.fragments.filterIsInstance<FruitFG>().firstOrNull { it.ttp == tp }
                fg?.view != null && fg!!.kongL.text == "暂无结果" })
            return fg!!
        }
        // videos: 20, then 27 (+ footer); a tap plays
        val videos = page(0)
        assertEquals(21, videos.rv.adapter!!.itemCount)
        // a load-more that fails on the network ends the footer's loading; the next one asks for page 2 again
        StandIn.offline { videos.mSmartRefreshLayout.autoLoadMore(); StandIn.idle { videos.curPage == 2 } }
        assertTrue(StandIn.idle { videos.mSmartRefreshLayout.state == RefreshState.None })
        assertEquals(1, videos.curPage)
        videos.mSmartRefreshLayout.autoLoadMore()
        assertTrue(StandIn.idle { videos.rv.adapter!!.itemCount == 28 })
        videos.rv.clickRow(0)
        assertEquals(PlayAC::class.java.name, startedName()); assertEquals(11, playHa.id)
        // brands: follow / unfollow, tap opens BrandAC
        val brands = page(1)
        assertEquals(listOf("青禾咖啡 Qinghe Coffee"), texts(brands.rv.findViewHolderForAdapterPosition(0)!!.itemView))
        val follow = brands.rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.followBtn)
        follow.performClick()
        assertTrue(StandIn.idle { ApiServer.state(uid).follows == listOf(1) })
        follow.performClick()
        assertTrue(StandIn.idle { ApiServer.state(uid).follows.isEmpty() })
        brands.rv.clickRow(0)
        assertEquals(BrandAC::class.java.name, startedName()); assertEquals(1, brandId)
        // topics: tap opens the topic's ads; industries: none for this keyword
        val topics = page(2)
        assertEquals(listOf("# 周末咖啡"), texts(topics.rv.findViewHolderForAdapterPosition(0)!!.itemView))
        topics.rv.clickRow(0)
        assertEquals(21, startedNow()!!.getIntExtra("topicId", 0))
        assertEquals(1, page(3).rv.adapter!!.itemCount)
        // back: the search page is ready to type
        ac.backV.performClick()
        assertTrue(ac.isFinishing); assertEquals("取消", find.backBtn.text.toString())
        // logged out, following shows the code's message
        StandIn.start()
        val ac2 = Robolectric.buildActivity(FruitsAC::class.java).setup().get()
        ac2.tabV.getTabAt(1)!!.select()
        var follow2: View? = null // the brand row itself: the blank footer is laid out before it comes
        assertTrue(StandIn.idle { follow2 = ac2.supportFragmentManager.fragments.filterIsInstance<FruitFG>().firstOrNull { it.ttp == 1 }
            ?.rv?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(R.id.followBtn); follow2 != null })
        follow2!!.performClick()
        assertTrue(huds(ac2).contains("请登录后继续操作"))
    }

    private fun qr(text: String?): String {
        val f = File.createTempFile("qrcode", ".png")
        val img = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        val m = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 300, 300) }
        for (x in 0 until 300) for (y in 0 until 300) img.setRGB(x, y, if (m != null && m[x, y]) 0 else 0xffffff)
        ImageIO.write(img, "png", f)
        return f.path
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun scanPicture() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA) // granted before
        openFind().saoBtn.performClick()
        val ac = Robolectric.buildActivity(Sao::class.java, startedNow()).setup().get()
        ac.sflashBtn.performClick(); assertTrue(ac.isFlashOn)
        ac.sflashBtn.performClick(); assertFalse(ac.isFlashOn)
        fun pick(text: String?) {
            Thread.sleep(850) // the picker ignores a second tap within 800 ms
            ac.simgBtn.performClick()
            assertEquals(PictureSelectorActivity::class.java.name, started()!!.component!!.className)
            PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply { realPath = qr(text) }))
        }
        pick("""{"type":101,"adId":"11"}""")
        assertEquals(AdAC::class.java.name, startedName(30000)); assertEquals(11, adId)
        pick("""{"type":201,"brandId":"2"}""")
        assertEquals(BrandAC::class.java.name, startedName(30000)); assertEquals(2, brandId)
        pick("""{"type":301,"brandId":"1"}""")
        assertTrue(StandIn.idle(30000) { huds(ac).size == 1 })
        pick(null)
        assertTrue(StandIn.idle(30000) { huds(ac).size == 2 })
        assertEquals(listOf("未扫描到相关内容", "未扫描到相关内容"), huds(ac)); assertNull(started())
    }

    @Test fun adPage() {
        adId = 11
        val ac = Robolectric.buildActivity(AdAC::class.java).setup().get()
        assertTrue(StandIn.idle { ac.tplayBtn.visibility == View.VISIBLE })
        assertTrue(texts(ac.mainV).any { it.contains("青禾") })
        ac.mainV.performClick()
        assertEquals(PlayAC::class.java.name, startedName()); assertEquals(11, playHa.id)
        adId = 999
        val none = Robolectric.buildActivity(AdAC::class.java).setup().get()
        assertTrue(StandIn.idle { huds(none).contains("暂无该广告") })
        assertEquals(View.GONE, none.tplayBtn.visibility)
    }
}
