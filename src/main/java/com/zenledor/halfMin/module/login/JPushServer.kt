/*
 * Subclasses JPush's JCommonService without adding any behavior.
 */
package com.zenledor.halfMin.module.login

import cn.jpush.android.service.JCommonService

class JPushServer : JCommonService()
