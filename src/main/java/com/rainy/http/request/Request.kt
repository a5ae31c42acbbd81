package com.rainy.http.request

import okhttp3.RequestBody

/**
 * The type must be a RequestMode value; download uses 6.
 */
open class Request(@RequestMode val type: Int, open val path: String) {

    companion object {
        const val TAG = "Request"
    }

    /**
     * The maps are mutable and start empty.
     */
    val head: HashMap<String, String> = hashMapOf()
    val params: HashMap<String, Any?> = hashMapOf()
    val files: HashMap<String, RequestBody> = hashMapOf()

}
