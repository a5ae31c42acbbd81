package com.welsalia.common.plugin

import android.app.Application
import com.welsalia.common.data.bean.WxPayBean

/**
 * Results come back only through the listener and callback, since neither call returns a value.
 */
interface IWeChatLoginPayPlugin {

    /**
     * Takes this app's WeChat app id and secret.
     */
    fun init(app: Application, appId: String, appSecret: String)

    /**
     * Opens WeChat to sign in; the listener gets the auth code, or an error code
     * (AhzyLib.ERROR_CODE_*) and message.
     */
    fun weChatLogin(listener: (success: Boolean, authCode: String?, errCode: Int?, errMsg: String?) -> Unit)

    /**
     * Opens WeChat to pay the order; the callback tells whether the client reports it paid.
     */
    fun wePay(bean: WxPayBean, callback: (success: Boolean, code: Int?, throwable: Throwable?) -> Unit)
}
