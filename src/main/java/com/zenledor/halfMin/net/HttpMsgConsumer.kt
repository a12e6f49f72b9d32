/*
 * Turns each value from an RxJava stream into either error handling or a typed response. A
 * Throwable shows a toast when the network is unavailable and is only logged otherwise. Any other
 * value is re-read as BaseMResponse of the subclass's first type argument and stored in t.
 */
package com.zenledor.halfMin.net

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.zenledor.halfMin.App
import com.zenledor.halfMin.bean.BaseMResponse
import com.zenledor.halfMin.util.Loger
import com.zenledor.halfMin.util.ParameterizedTypeImpl
import io.reactivex.functions.Consumer
import java.lang.reflect.ParameterizedType

abstract class HttpMsgConsumer<T, V> : Consumer<V> {
    private val startTime = System.currentTimeMillis()
    var t: BaseMResponse<T>? = null

    override fun accept(v: V) {
        val took = (System.currentTimeMillis() - startTime) / 1000
        val ceil = Math.ceil(took.toDouble())
        v?.let {
            if (v is Throwable) {
                if (!NetUtils.isNetworkAvailable(App.instance))
                    ToastUtils.showShort("网络错误")
                else
                    Loger.e("网络错误", "a:" + v)

            } else {
                var superClass = javaClass.genericSuperclass
                if (superClass is ParameterizedType) {
                    // The response type is built from the direct superclass's first type argument,
                    // so a subclass such as object : HttpMsgConsumer<User, Any> yields
                    // BaseMResponse<User>; if the superclass is not parameterized, t is left
                    // unchanged.
                    val newType = ParameterizedTypeImpl(BaseMResponse::class.java, arrayOf(superClass.actualTypeArguments[0]))
                    // The value is written to JSON and parsed back, so whatever shape v arrived in
                    // is rebuilt as the typed response.
                    t = GsonUtils.fromJson(GsonUtils.toJson(v), newType)
                }
            }
        }
    }
}
