package com.welsalia.common.data.bean

/**
 * @param mStatus 是否会员
 * @param token kept on the phone with the user; the server does not send it with the user info
 */
data class User(
    val id: Long,
    val nickName: String? = null,
    val mStatus: Boolean = false,
    var token: String? = null
)
