/*
 * Builds the app-wide OkHttp client and Retrofit instance from a Config, and holds state shared
 * with the rest of the http package: the application context, a Gson instance, log listeners and
 * the error handler. Call init before reading context or retrofit, since both are lateinit and
 * throw until set. A request passes the interceptors in the order they are added: error reporting,
 * base-url swap, ReplaceTimeInterceptor, then BODY-level logging.
 */
package com.rainy.http

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.rainy.http.config.Config
import com.rainy.http.config.DynamicHead
import com.rainy.http.config.Level
import com.rainy.http.interceptor.LogInterceptor
import com.rainy.http.interceptor.ReplaceTimeInterceptor
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.io.IOException

object HttpManager {
    /**
     * Logcat output of the HTTP log; the listeners in logList get every line either way.
     */
    var debug = true
    val logList = mutableListOf<(String) -> Unit>()
    var errorHandler: ((Throwable) -> Unit)? = null
    val gson = Gson()

    @SuppressLint("StaticFieldLeak")
    lateinit var context: Context
    lateinit var retrofit: Retrofit

    fun init(context: Context, config: Config) {
        // The application context is kept instead of the given one, so an Activity passed in is
        // not held by this long-lived object.
        this.context = context.applicationContext
        debug = config.debug
        val client = OkHttpClient.Builder()
            .connectTimeout(config.connectTime.time, config.connectTime.timeUnit)
            .writeTimeout(config.writeTime.time, config.writeTime.timeUnit)
            .readTimeout(config.readTime.time, config.readTime.timeUnit)
            .addInterceptor(errorInterceptor)
            .addInterceptor(baseUrlInterceptor)
            .addInterceptor(ReplaceTimeInterceptor())
            .addInterceptor(LogInterceptor.register(Level.BODY))
            .build()
        retrofit = Retrofit.Builder().baseUrl(config.baseUrl).client(client).build()
    }

    /**
     * A failed call is handed to errorHandler, then thrown on to its caller.
     */
    private val errorInterceptor = Interceptor { chain ->
        try {
            chain.proceed(chain.request())
        } catch (e: IOException) {
            // errorHandler is read at failure time, so a handler set after init still applies.
            // Other exception types pass through unreported.
            errorHandler?.invoke(e)
            throw e
        }
    }

    /**
     * Request.setUrl's header: the request goes to that base url (scheme, host, port) instead.
     */
    private val baseUrlInterceptor = Interceptor { chain ->
        val request = chain.request()
        // A missing header, or one that does not parse as a URL, leaves the request unchanged.
        val baseUrl = request.header(DynamicHead.DYNAMIC_BASE_URL)?.toHttpUrlOrNull()
            ?: return@Interceptor chain.proceed(request)
        val url = request.url.newBuilder().scheme(baseUrl.scheme).host(baseUrl.host).port(baseUrl.port).build()
        // The header is dropped so it is not sent to the server.
        chain.proceed(request.newBuilder().url(url).removeHeader(DynamicHead.DYNAMIC_BASE_URL).build())
    }
}
