// The README's start command: runs the app under Robolectric from the launcher, against the API stand-in.
package com.zenledor.halfMin

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import com.zenledor.halfMin.module.login.StartAC
import com.zenledor.halfMin.module.main.FourAr
import java.io.File
import java.time.Duration
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    companion object {
        /** The setting that points baseUrl at the stand-in (App reads it when it starts). */
        @BeforeClass @JvmStatic fun server() {
            System.setProperty("halfMin.baseUrl", ApiServer.start())
            if (System.getProperty("http.agent") == null) System.setProperty("http.agent", "Dalvik/2.1.0")
        }
    }

    private fun runFor(ms: Long) = repeat((ms / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(5)
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shoot(root: View, name: String) {
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        File("target").mkdirs()
        File("target/$name.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[start] picture of the screen: target/$name.png")
    }

    @Test fun start() {
        val home = Robolectric.buildActivity(FourAr::class.java).setup().get()
        val splashIntent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        if (splashIntent?.component?.className == StartAC::class.java.name) {
            val splash = Robolectric.buildActivity(StartAC::class.java, splashIntent).setup().get()
            runFor(1000)
            shoot(splash.window.decorView, "start-splash")
        }
        runFor(5000)
        shoot(home.window.decorView, "start-home")
        println("[start] texts on the home screen: " + texts(home.window.decorView))
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            shoot(it.window!!.decorView, "start-dialog")
            println("[start] texts on the dialog over it: " + texts(it.window!!.decorView))
        }
    }
}
