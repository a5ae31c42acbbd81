package com.welsalia.common.data.bean

/**
 * @param loginType ServerConstants.LOGIN_TYPE_*
 * @param code the WeChat auth code, or the SMS code with [phone] and [uuid]
 * @param token the QQ access token with [openId], or the one-key login token
 */
data class LoginReq(
    val loginType: String,
    val phone: String? = null,
    val code: String? = null,
    val uuid: String? = null,
    val token: String? = null,
    val openId: String? = null
)
