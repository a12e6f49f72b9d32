package com.zenledor.halfMin.module.main

import android.content.Intent
import com.zenledor.halfMin.base.tac

var isPrivateweb = true

fun toDoc(isP: Boolean) {
    // HLWeb reads this flag when it loads, so it must be set before starting the activity.
    isPrivateweb = isP

    tac().startActivity(Intent(tac(), HLWeb::class.java))
}
