package com.zenledor.halfMin.module.main

import com.sina.weibo.sdk.openapi.IWBAPI
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * Set in FourAr.onCreate. Reading it earlier throws, because it is lateinit.
 */
lateinit var fourvc: FourAr
var jiguangRegistrationId = ""
/**
 * JvmField exposes these as plain static fields to Java callers.
 */
@JvmField
var mWBAPI: IWBAPI? = null
@JvmField
var wxapi: IWXAPI? = null
