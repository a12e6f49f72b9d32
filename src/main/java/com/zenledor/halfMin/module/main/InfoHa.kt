package com.zenledor.halfMin.module.main

/**
 * Body of PUT UserInfo and bindMobile, also the wake-up data of OpenInstall. Every field stays
 * null until set, and Gson leaves nulls out, so one PUT carries only what changed.
 */
class InfoHa {
    var id: String? = null
    var wakeType: Int? = null

    var account: String? = null
    var birthday: String? = null
    var mobile: String? = null
    var areaCode: String? = null
    var code: String? = null
    var loginPassword: String? = null
    var focusBrandPush: Boolean? = null
    var couponExpiredPush: Boolean? = null
}
