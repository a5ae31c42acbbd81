package com.welsalia.common.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The one Moshi of the library; Kotlin beans are read by reflection.
 */
object MoshiBase {

    /**
     * KotlinJsonAdapterFactory makes the beans' default values, such as UpdateInfo's, apply when a
     * key is absent.
     */
    private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    fun getInstance(): Moshi = moshi
}
