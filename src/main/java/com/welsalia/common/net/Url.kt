package com.welsalia.common.net

/**
 * Where the API server is: the server replacement on this machine (stubs/apiserver/ApiServer).
 */
object Url {
    /**
     * Plain http, so the app must allow cleartext traffic to this host.
     */
    const val API_SCHEMA = "http"
    const val API_DOMAIN = "127.0.0.1"

    // ApiServer moves it when this port is taken
    @JvmField
    var API_PORT = 18931
}
