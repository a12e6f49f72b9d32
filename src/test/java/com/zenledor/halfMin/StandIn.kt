// Test support: runs the API stand-in (stubs/apiserver) for Robolectric tests, logs a seeded user in as the app does, idles the main looper.
package com.zenledor.halfMin

import android.content.Context
import android.content.Intent
import android.os.Looper
import apiserver.ApiServer
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenledor.halfMin.bean.MainBean
import com.zenledor.halfMin.bean.UserBean
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.util.SharePreferenceUtils
import com.zenledor.halfMin.util.Utils
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

object StandIn {
    /** Seeded user 1: phone and password (stored as Utils.md5(PASSWORD)). */
    const val PHONE = "13800000001"
    const val PASSWORD = "halfmin123"
    /** Seeded user 2 has no phone (bind-phone flow); it logs in by this WeChat code. */
    const val NO_PHONE_USER = 2
    const val WECHAT_CODE = "wx-user-2"

    /** For @Before: starts the server (once per JVM), resets it to the seed, points baseUrl at it, clears the app's prefs, sets http.agent. */
    fun start(): String {
        val url = ApiServer.start()
        ApiServer.reset()
        com.zenledor.halfMin.base.baseUrl = url
        // the Android runtime sets http.agent, which net/NetWorkKt.getUserAgent sends; the test JVM does not
        if (System.getProperty("http.agent") == null) System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)")
        forgetPrefs()
        RuntimeEnvironment.getApplication().getSharedPreferences("halfMin", Context.MODE_PRIVATE).edit().clear().commit()
        return url
    }

    /**
     * Logs in through POST /v1/user/login (by password, or by WeChat code when phone is null) and
     * stores the session as the app does. Returns the user id.
     */
    fun login(phone: String? = PHONE, password: String = PASSWORD): Int {
        val body = JsonObject()
        if (phone != null) {
            body.addProperty("type", 205); body.addProperty("phoneNum", phone)
            body.addProperty("areaCode", "86"); body.addProperty("loginPassword", Utils.md5(password))
        } else body.addProperty("wechatCode", WECHAT_CODE)
        val c = URL(ApiServer.baseUrl() + "v1/user/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        val r = Gson().fromJson(c.inputStream.reader().readText(), JsonObject::class.java)
        check(r.get("code").asString == "200") { "login failed: $r" }
        val d = r.getAsJsonObject("data")
        SharePreferenceUtils.saveSessionId(d.get("token").asString)
        SharePreferenceUtils.saveLoginUserId(d.get("userId").asInt)
        SharePreferenceUtils.saveLoginUser(Gson().fromJson(d.get("user"), UserBean::class.java))
        return d.get("userId").asInt
    }

    /**
     * Runs the main looper until cond() holds or timeoutMs (real time) passes; answers cond().
     * Each step also moves the looper's clock 10 ms on, so delayed posts (afterUIDo) run too.
     */
    fun idle(timeoutMs: Long = 5000, cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (cond()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(10)
        }
    }

    /** The advert as GET /v1/content/Advert/{id} gives it to the signed-in (or no) user, as PlayAC gets playHa. */
    fun ad(id: Int): MainBean.AdvertHaq = Gson().run {
        fromJson(toJsonTree(NetWork.api.adDetail(id).blockingFirst()).asJsonObject["data"], MainBean.AdvertHaq::class.java) }

    /** n more adverts (copies of advert 11, ids 1000...) in the stand-in's store, in topic `topic` (none: null). */
    fun addAds(n: Int, topic: Int? = 21) = synchronized(ApiServer::class.java) {
        @Suppress("UNCHECKED_CAST") val l = ApiServer::class.java.getDeclaredField("adverts").apply { isAccessible = true }.get(null) as MutableList<JsonObject>
        repeat(n) { k -> l += l[0].deepCopy().apply { addProperty("id", 1000 + k); add("topicIds", JsonArray().apply { topic?.let { add(it) } }) } }
    }

    /** Runs block (which starts requests) with baseUrl at a closed port, so those requests fail as with the network down. */
    fun <T> offline(block: () -> T): T { val u = com.zenledor.halfMin.base.baseUrl
        com.zenledor.halfMin.base.baseUrl = "http://127.0.0.1:1/"; try { return block() } finally { com.zenledor.halfMin.base.baseUrl = u } }

    /** SharePreferenceUtils keeps the first SharedPreferences it opened, across tests; as an @After too, so the next App.onCreate reads fresh prefs. */
    fun forgetPrefs() = SharePreferenceUtils::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)

    /** Activities started since the last call. */
    fun starts() = generateSequence { Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

    /** Waits for an activity of class cls to be started; null if none within the timeout. */
    fun startedOf(cls: Class<*>): Intent? { var i: Intent? = null
        idle { i = starts().lastOrNull { it.component?.className == cls.name }; i != null }; return i }
}
