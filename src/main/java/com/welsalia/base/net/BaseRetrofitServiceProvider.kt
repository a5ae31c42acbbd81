package com.welsalia.base.net

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds Retrofit clients; subclasses add their interceptors and converters through the two hooks.
 */
open class BaseRetrofitServiceProvider {

    protected open val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    fun genRetrofitClient(baseUrl: String): Retrofit {
        val clientBuilder = OkHttpClient.Builder()
        addInterceptors(clientBuilder)
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(clientBuilder.build())
        addConverterFactories(builder)
        return builder.build()
    }

    open fun addInterceptors(builder: OkHttpClient.Builder) {
    }

    /**
     * By default the response bodies are read with [moshi].
     */
    open fun addConverterFactories(builder: Retrofit.Builder) {
        builder.addConverterFactory(MoshiConverterFactory.create(moshi))
    }
}
