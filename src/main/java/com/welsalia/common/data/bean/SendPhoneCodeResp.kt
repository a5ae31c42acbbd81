package com.welsalia.common.data.bean

/**
 * @param uuid names the code sent, for the login that follows
 */
data class SendPhoneCodeResp(val uuid: String)
