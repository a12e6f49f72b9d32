package com.zenledor.halfMin.module.main

import android.content.Intent
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.bean.MainBean

var updateEnv = "test"

var playHa = MainBean.AdvertHaq()
/**
 * PlayAC reads ha from playHa in onCreate, so it is stored first.
 */
fun toPlay(ha: MainBean.AdvertHaq) {
    playHa = ha
    tac().startActivity(Intent(tac(), PlayAC::class.java))
}

var playac: PlayAC? = null
var isDev = false
