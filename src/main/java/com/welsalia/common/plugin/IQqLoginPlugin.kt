package com.welsalia.common.plugin

import android.app.Activity
import android.content.Intent

/**
 * QQ's answer reaches qQLogin's listener only through bindActivityResult.
 */
interface IQqLoginPlugin {

    fun init(appId: String)

    /**
     * Opens QQ to sign in; the listener gets the user's openId and access token, or an error code
     * (AhzyLib.ERROR_CODE_*) and message.
     */
    fun qQLogin(
        activity: Activity,
        listener: (success: Boolean, openId: String?, accessToken: String?, errCode: Int?, errMsg: String?) -> Unit
    )

    /**
     * QQ answers through the activity's onActivityResult, which the host forwards here.
     */
    fun bindActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
