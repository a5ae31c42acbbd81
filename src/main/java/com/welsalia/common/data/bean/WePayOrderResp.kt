package com.welsalia.common.data.bean

/**
 * @param signMap what the WeChat client needs to pay the order
 */
data class WePayOrderResp(val signMap: SignMap) {

    /**
     * `package` is backquoted because package is a Kotlin keyword; the JSON key stays "package".
     */
    data class SignMap(
        val appid: String,
        val partnerid: String,
        val prepayid: String,
        val nonceStr: String,
        val timeStamp: String,
        val `package`: String,
        val sign: String
    )
}
