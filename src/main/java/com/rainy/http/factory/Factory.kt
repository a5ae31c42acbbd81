/*
 * Abstract base whose subclasses must implement onCreate, which receives an Android Context.
 */
package com.rainy.http.factory

import android.content.Context

abstract class Factory {
    /**
     * 创建
     */
    abstract fun onCreate(context: Context)
}
