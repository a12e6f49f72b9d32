package com.zenledor.halfMin.base

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.blankj.utilcode.util.AppUtils
import com.zenledor.halfMin.module.main.NetHa
import com.zenledor.halfMin.module.main.jiguangRegistrationId
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.zenledor.halfMin.util.SharePreferenceUtils

var baseUrl = "https://app.api.service.example"

fun lanchNetDo(registrationId: String) {
    // The shared jiguangRegistrationId is set before the launch request is sent.
    jiguangRegistrationId = registrationId
    System.out.println("appjj "+getChannel() + " "+appStoreTp() )
    // The response and any failure are ignored, so this only reports the launch.
    NetWork.api.appLaunch(1, AppUtils.getAppVersionName(), registrationId, appStoreTp())
        .compose(RxScheduler.Flo_io_main())
        .subscribe({}, {})
}

fun UserDo(targetId: Int, type: Int) {
    // When logged out, this shows a prompt and sends no request.
    if (isOuted()) {
        "请登录后继续操作".hudDo()
        return
    }
    NetWork.api.userDo(NetHa().also {
        it.targetId = targetId
        it.type = type

    }).compose(RxScheduler.Flo_io_main())
        .subscribe({}, {})
}

/**
 * Logged out means the stored session id is empty.
 */
fun isOuted() = SharePreferenceUtils.getSesstionId() == ""


// Channel name from the UMENG_CHANNEL meta-data, "left" when the package is not found
fun getChannel(): String? {
    try {
        val appInfo: ApplicationInfo =
            tac().packageManager.getApplicationInfo(
                AppUtils.getAppPackageName(),
                PackageManager.GET_META_DATA
            )
        return appInfo.metaData.getString("UMENG_CHANNEL")
    } catch (e: PackageManager.NameNotFoundException) {
        return "left"
    }
}

// Store type code for the current channel, 101 when the channel is unknown
fun appStoreTp(): Int {
    val dic = mapOf(
        "left" to 101,
        "com.tencent.android.qqdownloader" to 111,
        "com.xiaomi.market" to 112,
        "com.oppo.market" to 113,
        "com.bbk.appstore" to 114,
        "com.huawei.appmarket" to 115,
        "com.qihoo.appstore" to 116,
        "com.wandoujia.phoenix2" to 117,
        "com.coolapk.market" to 118,
        "com.baidu.appsearch" to 119,
        "com.android.vending" to 120
    )

    val dic2 = mapOf(
        "left" to 101,
        "yyb" to 111,
        "mi" to 112,
        "oppo" to 113,
        "vivo" to 114,
        "hw" to 115,
        "qihu" to 116,
        "wdj" to 117,
        "coolapk" to 118,
        "baidu" to 119,
        "gg" to 120
    )

    // The channel is looked up by short name, for example "mi" gives 112. A null or unlisted
    // channel falls back to 101.
    return dic2.get(getChannel()) ?: 101
}
