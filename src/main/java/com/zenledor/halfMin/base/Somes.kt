/*
 * Gathers Android UI helpers: Glide image loading with optional rounded corners and grayscale, a
 * blocking URL-to-bitmap fetch, view snapshots saved as JPEGs through MediaStore, clickable text
 * spans, a HUD message overlay and fade animations. Many take their Context from tac(), so it must
 * be usable when they run. saveBitmap reports its outcome through hudDo, which plays animHud on
 * the inflated overlay. animGrow and animHide change the view's alpha property, while animHud,
 * animateGrow and animateHide run view Animations that leave that property untouched, so the alpha
 * checks in the first two ignore the others.
 */
package com.zenledor.halfMin.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Vibrator
import android.provider.MediaStore
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zenledor.halfMin.R
import com.zenledor.halfMin.module.login.StartAC
import com.zenledor.halfMin.module.main.winH
import com.zenledor.halfMin.module.main.winW

/** Compares dotted versions part by part as numbers, so "1.2.10" is below "1.3.0"; a missing part counts as 0. */
fun versionCompare(a: String, b: String): Int {
    val x = a.split("."); val y = b.split(".")
    for (i in 0 until maxOf(x.size, y.size)) {
        // A part that is not a plain integer, such as "2-beta", makes toInt throw. The result is
        // the raw difference, not just its sign: "1.5" against "1.2" returns 3.
        val d = (x.getOrNull(i)?.toInt() ?: 0) - (y.getOrNull(i)?.toInt() ?: 0)
        if (d != 0) return d
    }
    return 0
}

fun vibrate() {
    val vibrator = tac()
        .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    // Buzzes for 10 ms, which needs the VIBRATE permission.
    vibrator.vibrate(10)
}

fun ImageView.loadImg(url: String, corner: Float = 0f, isBlack: Boolean = false) {
    // Every load is center-cropped. corner is in dp and becomes pixels for RoundedCorners.
    var op = RequestOptions().transforms(
        CenterCrop()
    )
    if (corner > 0) {
        op = RequestOptions().transforms(
            CenterCrop(),
            RoundedCorners(ConvertUtils.dp2px(corner))
        )
    }
    Glide.with(this)
        .load(url)
        .apply(op)
        .into(this)

    // The grayscale filter belongs to the ImageView, not the bitmap. Clearing it in the else
    // branch keeps a reused view from staying gray.
    if (isBlack) {
        val cm = ColorMatrix()
        cm.setSaturation(0f)
        colorFilter = ColorMatrixColorFilter(cm)
    } else colorFilter = null
}

fun ImageView.loadImgXml(url: String, corner: Float = 0f, isBlack: Boolean = false) {
    // Without CenterCrop, the scale type set on the view decides how the image fits. Unlike
    // loadImg, this leaves any earlier colorFilter in place when isBlack is false.
    var op = RequestOptions()
    if (corner > 0) {
        op = RequestOptions()
            .transforms(
                RoundedCorners(ConvertUtils.dp2px(corner))
            )
    }
    Glide.with(this)
        .load(url)
        .apply(op)
        .into(this)

    if (isBlack) {
        val cm = ColorMatrix()
        cm.setSaturation(0f)
        colorFilter = ColorMatrixColorFilter(cm)
    }
}

/**
 * Blocks until Glide finishes, so call it off the main thread. A size of 0 loads at the source
 * size; any other value asks for a size by size bitmap.
 */
fun String.urlLoadImg(size: Int = 0): Bitmap? {
    val req = Glide.with(tac()).asBitmap().load(this)
    return if(size == 0)
        // get() blocks this thread and throws if the load fails.
        req.submit().get()
    else req.submit(size, size).get()
}

fun View.createBitmap(): Bitmap {
    println("cutimg $height")
    // The view must already be laid out. A width or height of 0 makes createBitmap throw.
    val bitmap = Bitmap.createBitmap(
        width,
        height,
        Bitmap.Config.ARGB_8888
    )
    val canvas= Canvas(bitmap)
    // Filling with white first means transparent areas come out white rather than black once the
    // bitmap is saved as JPEG.
    canvas.drawColor(Color.WHITE)
    this.draw(canvas)
    return bitmap
}

fun saveBitmap(bitmap: Bitmap, bitName: String) {
    val contentValues = ContentValues()
    contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION, "OurStory")
    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, bitName)
    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
    contentValues.put(MediaStore.MediaColumns.TITLE, "Image.jpg")
    // RELATIVE_PATH is honored only from Android 10 (API 29).
    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/")

    val external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val resolver = tac().getContentResolver()
    val insertUri = resolver.insert(external, contentValues)
    println("saveImg ${insertUri}")
    try {
        // If insert returned null, the !! throws here, and the catch shows the failure HUD.
        val os = resolver.openOutputStream(insertUri!!)
        // Quality 50 of 100 trades detail for file size.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os)
        os!!.close()
        "已保存到相册".hudDo()
    } catch (e: Exception) {
        println("android Q 保存失败")
        e.printStackTrace()
        "保存失败".hudDo()
    } finally {
        println("android Q 保存完毕")
    }
}

fun TextView.addSpan(startIdx: Int, endIdx: Int, color: Int, isUnderline:Boolean = true, doBlock:()->Unit) {
    // SpannableString copies spans already on the text, so repeated calls add more clickable
    // ranges. For example, on "Agree to Terms", startIdx 9 and endIdx 14 make "Terms" clickable.
    val style = SpannableString(text)
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            doBlock()
        }
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // color is a color resource id, resolved each time the span is drawn.
            ds.color = ContextCompat.getColor(tac(),color)
            ds.typeface = fsm
            ds.isUnderlineText = isUnderline
        }
    }
    style.setSpan(clickableSpan, startIdx, endIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    highlightColor = Color.TRANSPARENT // 点击后的颜色为透明
    text = style
    // Without LinkMovementMethod, taps never reach onClick.
    movementMethod = LinkMovementMethod.getInstance()
}


fun String.hudDo(v0: ViewGroup = vcV()) {
    println("hudd $this")
    // When tac() is StartAC, no overlay appears and only the log line runs.
    if (tac() is StartAC) {
        return
    }
    val view = LayoutInflater.from(tac()).inflate(R.layout.hud_view, null)
    v0.addView(view)
    view.animHud()
    val v = view.findViewById<View>(R.id.hudV)
    // The HUD backdrop is sized to the full window so it covers the whole screen.
    v.layoutParams.width = winW()
    v.layoutParams.height = winH()

    val tv = view.findViewById<TextView>(R.id.hudNameL)
    tv.text = this
    tv.translationY = ConvertUtils.dp2px(20f).toFloat()
    // The text slides up 20 dp into place over 500 ms with an overshoot. setListener(null) drops
    // any listener left on this view's shared animator.
    tv.animate().translationY(ConvertUtils.dp2px(0f).toFloat())
        .setDuration(500).setInterpolator(AnticipateOvershootInterpolator())
        .setListener(null)
}


fun View.animGrow(duration:Long = 400) {
    // Only a fully opaque view is skipped. A view at alpha 0.5 restarts from 0.
    if(alpha == 1f) return
    alpha = 0f
    visibility = View.VISIBLE
    // This clears the listener that animHide attaches to the same animator.
    animate().alpha(1f).setDuration(duration).setListener(null)
}

fun View.animHide(duration:Long = 300) {
    // Only alpha changes. The view stays VISIBLE, so it keeps its layout space and still receives
    // touches.
    if(alpha == 0f) return
    animate()
        .alpha(0f)
        .setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
            }
        })
}

fun View.animHud() {
    alpha = 1.0f
    val animation =
        AnimationUtils.loadAnimation(tac(), R.anim.fade_in_out_hud)
    animation.isFillEnabled = true
    // fillAfter keeps the animation's last frame drawn after it ends. The view's alpha property
    // stays at 1.
    animation.fillAfter = true
    startAnimation(animation)
}

fun View.animateGrow() {
    // Nothing here sets fill options, so the state after the animation ends depends on the anim
    // resource.
    val animation =
        AnimationUtils.loadAnimation(tac(), R.anim.fade_in_view)
    startAnimation(animation)
}

fun View.animateHide() {
    val animation =
        AnimationUtils.loadAnimation(tac(), R.anim.fade_out_view)
    startAnimation(animation)
}
