/*
 * Holds one application context for the utilities that call getApp().
 */
package com.rainy.utils

import android.annotation.SuppressLint
import android.content.Context

object Utils {
    @SuppressLint("StaticFieldLeak")
    private lateinit var context: Context

    /**
     * init must run before getApp. Only the application context is kept, so a passed Activity
     * isn't retained.
     */
    fun init(context: Context){
        this.context = context.applicationContext
    }

    /**
     * Throws UninitializedPropertyAccessException if init was never called.
     */
    fun getApp(): Context {
        return context
    }
}
