/*
 * A RelativeLayout that inflates big_text_view and exposes its nameL and lineV text views. Only
 * the two-argument constructor, the one used when inflating from XML, does this work. The other
 * constructors leave both lateinit fields unset.
 */
package com.zenledor.halfMin.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.zenledor.halfMin.R

class BigTextV : RelativeLayout {
    lateinit var nameL: TextView
    lateinit var lineV: TextView

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val view = inflate(getContext(), R.layout.big_text_view, null)
        addView(view)
        // The view is inflated without a parent, so its layoutParams exist only after addView;
        // this sets it to 30dp high.
        view.layoutParams.height = ConvertUtils.dp2px(30f)

        nameL = view.findViewById(R.id.nameL)
        lineV = view.findViewById(R.id.lineV)
    }

}
