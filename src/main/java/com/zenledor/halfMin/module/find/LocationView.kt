/*
 * Acts as the scanner's location callback while staying hidden: it clears its image when the
 * camera starts, and on a result it hides and runs the given continuation.
 */
package com.zenledor.halfMin.module.find

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.ailiwean.core.Result
import com.ailiwean.core.view.ScanLocViewCallBack

/**
 * JvmOverloads provides the two-argument constructor that XML inflation calls.
 */
class LocationView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, def: Int = 0) :
    AppCompatImageView(context, attributeSet, def), ScanLocViewCallBack {

    override fun cameraStartLaterInit() {
        visibility = GONE
        setImageResource(android.R.color.transparent)
    }

    override fun toLocation(result: Result?, run: Runnable?) {
        visibility = GONE
        run!!.run()
    }
}
