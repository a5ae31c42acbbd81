package com.welsalia.common.data.bean

/**
 * An order: [goodId] and [userId] for a logged-in user's good, [price] and [goodName] otherwise.
 */
data class PayOrderReq(
    val umengChannel: String,
    val deviceId: String,
    val goodId: Long? = null,
    val userId: Long? = null,
    val price: Double,
    val goodName: String,
    val sha: String
)
