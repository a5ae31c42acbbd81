/*
 * Reads the body once. A String target gets the raw text, and any other T is parsed by
 * HttpManager's Gson.
 */
package com.rainy.http.ktx

import com.rainy.http.HttpManager

import okhttp3.ResponseBody

inline fun <reified T> ResponseBody.asClazz(): T {
    return if (T::class.java.name == String::class.java.name)
        this.string() as T
    else
        HttpManager.gson.fromJson(this.string(), T::class.java)
}
