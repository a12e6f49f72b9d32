/*
 * Mutable holder of request and response values; every property has a default, so an empty
 * instance is built first and filled by assignment, and the nullable ones stay null until set.
 */
package com.zenledor.halfMin.module.main

class NetHa {

    /**
     * Holds a nested value of this same type, and stays null unless assigned.
     */
    var data: NetHa? = null

    var type: Int = 202
    var idRequest: Map<String, List<String>>? = null
    var tips: String? = null
    var channel: Int? = null
    var code: String? = null
    var content: String? = null


    var phoneNum: String = ""
    var areaCode: String = "86"
    var originPlatform: String = "1"
    var osType: String = "Android"
    var loginPassword: String? = null
    var mobile: String? = null
    var deviceId: String? = null
    var wechatCode: String? = null
    var token: String? = null
    var version: String? = null
    var account: String? = null
    var accessToken: String? = null

    var couponId = 0
    var couponExpiredPush = false
    var focusBrandPush = false
    var targetId: Int? = null

    var jiguangRegistrationId: String = ""

}
