package com.rainy.http.factory

import android.content.Context
import com.rainy.http.HttpManager

/**
 * A factory of one Retrofit service T, made on HttpManager's Retrofit (HttpConfig.init builds it first).
 */
abstract class RetrofitFactory<T> : Factory() {

    private var service: T? = null

    /**
     * Creates this factory's service; later getService calls reuse it.
     */
    override fun onCreate(context: Context) {
        service = getService()
    }

    abstract fun getService(): T

    /**
     * Until onCreate stores a service, every call creates a new one. Calling this before
     * HttpConfig.init fails, since retrofit is lateinit.
     */
    protected fun getService(clazz: Class<T>): T = service ?: HttpManager.retrofit.create(clazz)
}
