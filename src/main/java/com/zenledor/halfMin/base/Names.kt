package com.zenledor.halfMin.base

import android.app.Activity
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.zenledor.halfMin.R

/**
 * Each loaded once, on its first use, using whichever activity is on top at that moment (lazy, so
 * touching this file off an activity, e.g. tac() on a network thread, does not break it).
 */
val fsh: Typeface? by lazy {
    ResourcesCompat.getFont(ActivityUtils.getTopActivity(), R.font.fsh) }

val fsb: Typeface? by lazy {
    ResourcesCompat.getFont(ActivityUtils.getTopActivity(), R.font.fsb) }

val fsm: Typeface? by lazy {
    ResourcesCompat.getFont(ActivityUtils.getTopActivity(), R.font.fsm) }

/**
 * Keyed by type code. An unlisted code returns null.
 */
val typeDic = mapOf(
    0 to "guide",//步骤
    101 to "平台通用券",
    111 to "品牌通用券",
    121 to "产品专用券",
    201 to "满减通用券",
    211 to "品牌通用券",
    221 to "产品专用券",
    301 to "优惠上线中",
    401 to "免费券(体验、免费赠送样品等)费赠送样品等费赠送样品等",
    501 to "指定券",
    601 to "通用券"
)

fun tac(): Activity {
    return ActivityUtils.getTopActivity()
}

// First child of the top activity's content view
fun vcV(): ViewGroup {
    // Requires the content view's first child to be a ViewGroup, otherwise the cast throws.
    return ((tac().findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(
        0
    )) as ViewGroup
}

fun afterUIDo(t: Int, r: Runnable) {
    // t is the delay in milliseconds.
    ThreadUtils.runOnUiThreadDelayed(r, t.toLong())
}

fun measureTextViewHeight(text: String, textSize: Int, deviceWidth: Int): Int {
    TextView(tac()).apply {
        this.text = text
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        // Width is capped at deviceWidth and height is unbounded, so the result is the wrapped
        // text's full height.
        measure(
            View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return measuredHeight
    }

}
