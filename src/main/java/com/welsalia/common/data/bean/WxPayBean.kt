/*
 * Holds the same seven values as WePayOrderResp.SignMap, with some names spelled differently.
 */
package com.welsalia.common.data.bean

data class WxPayBean(
    val appId: String,
    val partnerid: String,
    val prepayid: String,
    val noncestr: String,
    val timestamp: String,
    val mPackage: String,
    val sign: String
)
