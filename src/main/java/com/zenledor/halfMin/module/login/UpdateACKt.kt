package com.zenledor.halfMin.module.login

import android.content.Intent

import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.module.main.Haq

var updateHa = Haq()

/**
 * The Haq is handed over through a global rather than intent extras, so the latest call wins.
 */
fun toUpdate(ha: Haq) {
    updateHa = ha
    tac().startActivity(
        Intent(
            tac(),
            UpdateAC::class.java
        )
    )
}
