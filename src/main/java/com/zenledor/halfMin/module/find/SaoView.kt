/*
 * Configures a QR-only scanner view on top of NBZxingView and forwards each decoded string to the
 * current Sao through saovc.okDo. Live camera hits arrive in resultBack, while images passed to
 * codePhoto go through parseFile and come back in resultBackFile. turnOff and turnOpen wrap the
 * camera pause and resume, which Sao uses to restart scanning after a miss.
 */
package com.zenledor.halfMin.module.find

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.ailiwean.core.Result
import com.ailiwean.core.view.ScanLightViewCallBack
import com.ailiwean.core.view.ScanLocViewCallBack
import com.ailiwean.core.view.style2.NBZxingView
import com.ailiwean.core.zxing.ScanTypeConfig
import com.google.android.cameraview.AspectRatio
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.hudDo

class SaoView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, def: Int = 0) : NBZxingView(context, attributeSet, def) {
    override fun resultBack(content: Result) {
        val text = content.text
        saovc.okDo(text)
    }

    override fun isSupportAutoZoom(): Boolean {
        return false
    }

    override fun provideAspectRatio(): AspectRatio {
        return AspectRatio.of(16, 9)
    }

    override fun configScanType(): ScanTypeConfig {
        return ScanTypeConfig.ONLY_QR_CODE
    }

    override fun provideFloorView(): Int {
        return R.layout.sao_view
    }

    override fun provideLightView(): ScanLightViewCallBack? {
        return null
    }

    override fun provideParseRectView(): View {
        // scanRectView must exist in the inflated sao_view layout; the !! throws if it is absent.
        return findViewById<View>(R.id.scanRectView)!!
    }

    override fun provideLocView(): ScanLocViewCallBack {
        return LocationView(tac())
    }

    override fun resultBackFile(content: com.ailiwean.core.zxing.core.Result?) {
        // A photo with no readable code only shows the hud message; okDo and unProscibeCamera run
        // only on a hit.
        if (content == null) {
            "未扫描到相关内容".hudDo()
        } else {
            val text = content.text
            saovc.okDo(text)
            unProscibeCamera()
        }
    }

    fun codePhoto(path: String) {
        parseFile(path)
    }

    fun turnOff() {
        onCameraPause()
    }

    fun turnOpen() {
        onCameraResume()
    }
}
