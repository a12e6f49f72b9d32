/*
 * Shows a splash screen that plays a bundled raw video and closes itself after a timer. onCreate
 * binds the view and attaches the player listeners before setting the URI. It then schedules
 * finish through afterUIDo with 4000, and back presses are ignored in the meantime.
 */
package com.zenledor.halfMin.module.login

import android.net.Uri
import android.os.Bundle
import android.widget.VideoView

import butterknife.BindView
import butterknife.ButterKnife

import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.afterUIDo

class StartAC : BaseMvpActivity<BasePresenter<*>>() {
    @BindView(R.id.mp4V)
    lateinit var mp4V: VideoView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.start_ac)
        ButterKnife.bind(this)

        setupVideo()

        afterUIDo(4000) {
            finish()
        }
    }

    /**
     * The override does not call super, so the inherited back handling never runs and the back key
     * does nothing.
     */
    override fun onBackPressed() {


    }

    private fun setupVideo() {
        mp4V.setOnPreparedListener {
            mp4V.start()
        }

        mp4V.setOnCompletionListener {
            mp4V.stopPlayback()
        }
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own.
        mp4V.setOnErrorListener { _, _, _ ->
            mp4V.stopPlayback()
            true
        }

        try {
            val uri: Uri =
                Uri.parse("android.resource://" + getPackageName() + "/raw/" + R.raw.mp4_halfmin)
            mp4V.setVideoURI(uri)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

var isStart = true
