package com.welsalia.common.data.bean

/**
 * @param sign the app's packet sha, DES-encrypted
 */
data class SendPhoneCodeReq(val phone: String, val sign: String)
