package com.welsalia.common.data.bean

/**
 * @param token sent as the "Authorization" header from then on
 */
data class LoginResp(val token: String, val user: User)
