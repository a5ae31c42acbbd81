/*
 * Defines a plugin contract that reports a phone login result through a callback carrying a code,
 * message, phone number and token. The companion constants name success, unknown-failure and
 * not-supported codes.
 */
package com.welsalia.common.plugin

import android.content.Context

interface IPhoneAutoLoginPlugin {

    companion object{

        const val CODE_SUCCESS = 200
        const val CODE_FAILURE_UNKNOWN = 500
        const val CODE_FAILURE_NOT_SUPPORT = 501
    }

    fun init(umengAutoPhoneLoginAppKey: String? = null, umengAutoPhoneLoginSecret: String? = null)

    fun getUmengAutoPhoneLoginAppKey(): String?

    fun getAutoPhoneLoginToken(
        context: Context,
        callback: (code: Int?, msg: String?, phone: String?, token: String?) -> Unit,
        customUi: ((Any) -> Unit)? = null
    )

}
