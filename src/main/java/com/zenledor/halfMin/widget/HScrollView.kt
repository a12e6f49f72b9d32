package com.zenledor.halfMin.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class HScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HorizontalScrollView(context, attrs)
