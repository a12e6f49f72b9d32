/*
 * Supplies the Retrofit Api the app calls. One OkHttp client is created on first access and kept;
 * it logs bodies, sets auth and User-Agent headers and has a 10-second connect timeout. Every read
 * of api then wraps that shared client in a new Retrofit with Gson conversion and RxJava2 call
 * adaptation.
 */
package com.zenledor.halfMin.net

import com.zenledor.halfMin.base.baseUrl
import com.zenledor.halfMin.util.SharePreferenceUtils
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object NetWork {
    private var okHttpClient: OkHttpClient? = null
    private val gsonConverterFactory: Converter.Factory = GsonConverterFactory.create()
    private val rxJavaCallAdapterFactory: CallAdapter.Factory = RxJava2CallAdapterFactory.create()

    val api: Api
        get() {
            if (okHttpClient == null) {
                val builder = OkHttpClient.Builder()
                val loggingInterceptor = HttpLoggingInterceptor()
                loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                // Interceptors run in the order they are added, so this logger sees the request
                // before the Authorization and User-Agent headers below are set.
                builder.addInterceptor(loggingInterceptor)
                builder.addInterceptor(AddCookiesInterceptor())
                val timeoutSeconds: Long = 10
                builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                okHttpClient = builder.build()
            }

            // Retrofit and the Api proxy are rebuilt on each access; only the client and the two
            // factories are reused.
            return Retrofit.Builder()
                    .client(okHttpClient!!)
                    .baseUrl(baseUrl)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build().create(Api::class.java)
        }

    /**
     * Gives every request a bearer token from the stored session id and replaces its User-Agent
     * with getUserAgent().
     */
    class AddCookiesInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val builder = chain.request().newBuilder()
            val url = chain.request().url().toString()
            builder.addHeader("Authorization", "Bearer " + SharePreferenceUtils.getSesstionId())
            // addHeader appends rather than replaces, so the old value is removed first to leave a
            // single User-Agent header.
            builder.removeHeader("User-Agent")
            builder.addHeader("User-Agent", getUserAgent())
            return chain.proceed(builder.build())
        }
    }

}
