/*
 * Defines a plugin contract initialized with WeChat credentials that reports customer-service
 * startup through success or failure callbacks.
 */
package com.welsalia.common.plugin

import android.content.Context

interface IWeChatCustomerServicePlugin {

    fun init(wechatAppId: String, wechatCorpId: String, wechatScopeIdSecret: String)

    suspend fun startCustomerService(
        context: Context,
        successCallback: () -> Unit,
        failCallback: (Throwable) -> Unit
    )

}
