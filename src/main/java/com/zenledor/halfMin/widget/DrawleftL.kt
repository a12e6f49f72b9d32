package com.zenledor.halfMin.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A label whose left drawable and text are centred together (the like count with its heart).
 */
class DrawleftL @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    override fun onDraw(canvas: Canvas) {
        val left = compoundDrawables[0]
        if (left != null) {
            val bodyW = paint.measureText(text.toString()) + compoundDrawablePadding + left.bounds.width()
            canvas.save()
            canvas.translate((width - paddingLeft - paddingRight - bodyW) / 2, 0f)
            super.onDraw(canvas)
            canvas.restore()
        } else super.onDraw(canvas)
    }
}
