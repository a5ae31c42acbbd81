/*
 * Defines four string keys for base URL and for connect, write and read timeouts.
 */
package com.rainy.http.config

object DynamicHead {
    /**
     * Every key below starts with this prefix.
     */
    private const val BASIC_PREFIX = "Android_Rainy_Head"
    val DYNAMIC_BASE_URL = "${BASIC_PREFIX}com.rainy.moya.config.DynamicHead.baseurl"
    val DYNAMIC_TIME_CONNECT = "${BASIC_PREFIX}com.rainy.moya.config.DynamicHead.connectTime"
    val DYNAMIC_TIME_WRITE = "${BASIC_PREFIX}com.rainy.moya.config.DynamicHead.writeTime"
    val DYNAMIC_TIME_READ = "${BASIC_PREFIX}com.rainy.moya.config.DynamicHead.readTime"
}
