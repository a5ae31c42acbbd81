/*
 * Collects HTTP settings into one Config and an optional factory, then hands them to HttpManager
 * when init runs. Timeouts, base url and debug are read only when init builds the client, so later
 * changes to them have no effect. The log listener and error handler go straight into HttpManager.
 */
package com.rainy.http

import android.app.Application
import com.rainy.http.config.Config
import com.rainy.http.factory.Factory

/**
 * Fluent set-up of the HTTP client; init builds it.
 */
object HttpConfig {
    private val config = Config()
    private var factory: Factory? = null

    fun setBaseUrl(baseUrl: String) = apply { config.baseUrl = baseUrl }

    fun setFactory(factory: Factory) = apply { this.factory = factory }

    /**
     * Times are in seconds.
     */
    fun setReadTime(time: Long) = apply { config.readTime.time = time }

    fun setWriteTime(time: Long) = apply { config.writeTime.time = time }

    fun setConnectTime(time: Long) = apply { config.connectTime.time = time }

    fun addLogInterceptor(action: (String) -> Unit) = apply { HttpManager.logList.add(action) }

    fun setErrorHandler(action: (Throwable) -> Unit) = apply { HttpManager.errorHandler = action }

    fun setDebug(debug: Boolean) = apply { config.debug = debug }

    /**
     * HttpManager.init must come first, because a RetrofitFactory's onCreate creates its service
     * from HttpManager.retrofit, which is unset until then.
     */
    fun init(application: Application) {
        HttpManager.init(application, config)
        factory?.onCreate(application)
    }
}
