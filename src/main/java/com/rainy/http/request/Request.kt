/*
 * Describes one HTTP call as a mode, a path and mutable maps of headers, params and multipart
 * files, with chainable extension setters. The timeout and base-url setters store their values as
 * marker headers that interceptors read later. getRequest turns the params into a GET query
 * string.
 */
package com.rainy.http.request

import android.text.TextUtils
import com.rainy.http.config.DynamicHead
import com.rainy.http.utils.inlinePrintLog
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody

open class Request(@RequestMode val type: Int, open val path: String) {

    companion object {
        const val TAG = "Request"
    }

    val head: HashMap<String, String> = hashMapOf()
    val params: HashMap<String, Any?> = hashMapOf()
    val files: HashMap<String, RequestBody> = hashMapOf()

}

/**
 * Returns the receiver for chaining. The DownLoadRequest overloads below keep the subtype, so
 * doDownLoad stays reachable in a chain.
 */
fun Request.addHeard(key:String,value:String): Request {
   head[key] = value
    return this
}

fun Request.addParam(key:String,value:String): Request {
    params[key] = value
    return this
}

fun DownLoadRequest.addHeard(key:String,value:String): DownLoadRequest {
    head[key] = value
    return this
}

fun DownLoadRequest.addParam(key:String,value:String): DownLoadRequest {
    params[key] = value
    return this
}

fun Request.addFile(key:String,file: File): Request {
    files[key] = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
    return this
}

/**
 * An empty URL is only logged, and any earlier base-url header stays.
 */
fun Request.setUrl(url:String): Request {
    if (TextUtils.isEmpty(url)){
        "Request".inlinePrintLog("new base url is invalid")
    }else{
        addHeard(DynamicHead.DYNAMIC_BASE_URL,url)
    }
    return this
}

/**
 * Zero or negative times are ignored. ReplaceTimeInterceptor reads the stored value as
 * milliseconds.
 */
fun Request.setConnectTime(time:Int): Request {
    if (time > 0){
        addHeard(DynamicHead.DYNAMIC_TIME_CONNECT,time.toString())
    }
    return this
}

fun Request.setWriteTime(time:Int): Request {
    if (time > 0){
        addHeard(DynamicHead.DYNAMIC_TIME_WRITE,time.toString())
    }
    return this
}

fun Request.setReadTime(time:Int): Request {
    if (time > 0){
        addHeard(DynamicHead.DYNAMIC_TIME_READ,time.toString())
    }
    return this
}

/**
 * 仅拼接get请求的参数
 */
fun Request.getRequest(): String {
    return path+ appendGetRequest(params).trim()
}

private fun appendGetRequest(params:Map<String, Any?>): String {
        if (params.isEmpty()){
            return ""
        }
        val buffer = StringBuffer()
        buffer.append("?")
        for ( key in params.keys){
            val value = params[key]
            // Length 1 means only "?" is written, so this is the first pair. For example, {a=1,
            // b=x} gives "?a=1&b=x" in HashMap order, and a null value is written as "null".
            if (buffer.length == 1){
                //拼接第一个参数
                buffer.append(key)
                buffer.append("=")
                buffer.append(value)
            }else{
                buffer.append("&")
                buffer.append(key)
                buffer.append("=")
                buffer.append(value)
            }

        }
        return buffer.toString()
}
