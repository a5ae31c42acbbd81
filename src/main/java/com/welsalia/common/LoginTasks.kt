package com.welsalia.common

import android.app.Application
import android.content.Context
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginResp
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.constants.CommonConstants
import com.welsalia.common.data.constants.ServerConstants
import com.welsalia.common.net.MainApi
import com.welsalia.common.net.NetConfig
import com.welsalia.common.plugin.IPhoneAutoLoginPlugin
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

/**
 * Keeps the signed-in user with its token, and sends the token from now on.
 */
private fun saveLogin(context: Context, loginResp: LoginResp): User {
    val user = loginResp.user.apply { token = loginResp.token }
    AhzySpHelper.setUser(context, user)
    NetConfig.COMMON_HEADERS["Authorization"] = loginResp.token
    return user
}

/**
 * Signs in to the server with what a login plugin gave, then reports to [callback] on the main
 * thread.
 */
private fun loginTask(
    context: Application,
    loginType: String,
    action: String,
    callback: (success: Boolean, user: User?, errCode: Int, errMsg: String?) -> Unit,
    request: suspend MainApi.() -> LoginResp
) {
    MainScope().launch {
        try {
            val user = saveLogin(context, inject<MainApi>(MainApi::class.java).value.request())
            AhzyLib.storeAdvertisingUserRegisterUpload(loginType)
            callback(true, user, 0, null)
        } catch (e: Exception) {
            Timber.d("$action error: ${e.message}")
            AhzyLib.addFailStatistics(action, e)
            callback(false, null, AhzyLib.ERROR_CODE_UNKNOWN, e.message)
        }
    }
}

internal fun weChatLoginListener(
    callback: (success: Boolean, user: User?, errCode: Int, errMsg: String?) -> Unit,
    context: Application
): (Boolean, String?, Int?, String?) -> Unit = { success, authCode, errCode, errMsg ->
    if (success && authCode != null) {
        loginTask(context, ServerConstants.LOGIN_TYPE_WECHAT, CommonConstants.STATISTICS_ACTION_WECHAT_LOGIN, callback) {
            login(LoginReq(ServerConstants.LOGIN_TYPE_WECHAT, code = authCode))
        }
    } else {
        callback(false, null, errCode ?: AhzyLib.ERROR_CODE_UNKNOWN, errMsg)
    }
}

internal fun qqLoginListener(
    callback: (success: Boolean, user: User?, errCode: Int, errMsg: String?) -> Unit,
    context: Application
): (Boolean, String?, String?, Int?, String?) -> Unit = { success, openId, accessToken, errCode, errMsg ->
    if (success && openId != null && accessToken != null) {
        loginTask(context, ServerConstants.LOGIN_TYPE_QQ, CommonConstants.STATISTICS_ACTION_QQ_LOGIN, callback) {
            login(LoginReq(ServerConstants.LOGIN_TYPE_QQ, token = accessToken, openId = openId))
        }
    } else {
        callback(false, null, errCode ?: AhzyLib.ERROR_CODE_UNKNOWN, errMsg)
    }
}

/**
 * The one-key login plugin gives the carrier's token for the phone; the server turns it into the
 * number and signs in.
 */
internal fun phoneAutoLoginListener(
    callback: (success: Boolean, user: User?, errCode: Int, errMsg: String?) -> Unit
): (Int?, String?, String?, String?) -> Unit = { code, msg, phone, token ->
    if (code == IPhoneAutoLoginPlugin.CODE_SUCCESS && token != null) {
        val context = inject<Application>(Application::class.java).value
        loginTask(context, ServerConstants.LOGIN_TYPE_PHONE, CommonConstants.STATISTICS_ACTION_PHONT_AUTO_LOGIN, callback) {
            phoneOneKeyLogin(
                AhzyLib.mPhoneAutoLoginPlugin?.getUmengAutoPhoneLoginAppKey().orEmpty(),
                token,
                LoginReq(ServerConstants.LOGIN_TYPE_PHONE, phone = phone, token = token)
            )
        }
    } else {
        callback(false, null, code ?: AhzyLib.ERROR_CODE_UNKNOWN, msg)
    }
}

internal suspend fun phoneCodeLoginTask(
    mainApi: MainApi,
    context: Application,
    phone: String,
    phoneCode: String,
    phoneCodeUuid: String,
    callback: (success: Boolean, user: User?, errMsg: String?) -> Unit
) {
    try {
        val loginReq = LoginReq(ServerConstants.LOGIN_TYPE_PHONE, phone = phone, code = phoneCode, uuid = phoneCodeUuid)
        val user = saveLogin(context, mainApi.phoneCodeLogin(loginReq))
        AhzyLib.storeAdvertisingUserRegisterUpload(ServerConstants.LOGIN_TYPE_PHONE)
        callback(true, user, null)
    } catch (e: Exception) {
        Timber.d("phoneCodeLogin error: ${e.message}")
        AhzyLib.addFailStatistics(CommonConstants.STATISTICS_ACTION_PHONT_CODE_LOGIN, e)
        callback(false, null, e.message)
    }
}
