/*
 * Builds the User-Agent string sent with requests from the http.agent system property, escaping
 * any character outside printable ASCII so the value is valid in an HTTP header.
 */
@file:JvmName("NetWorkKt")

package com.zenledor.halfMin.net

import android.webkit.WebSettings
import com.zenledor.halfMin.base.tac

fun getUserAgent(): String {
    var userAgent: String
    userAgent = try {
        WebSettings.getDefaultUserAgent(tac())
    } catch (e: Exception) {
        System.getProperty("http.agent")
    }
    // the system agent is the one that gets sent
    userAgent = System.getProperty("http.agent")

    val sb = StringBuffer()
    var i = 0
    val length = userAgent.length
    while (i < length) {
        val c = userAgent[i]
        if (c.toInt() <= 31 || c.toInt() >= 127) {
            sb.append(String.format("\\u%04x", c.toInt()))
        } else {
            sb.append(c)
        }
        i++
    }
    return sb.toString()
}
