/*
 * Acts as a process-wide entry point for login, payment, sharing, update checks, in-app ads,
 * customer service and statistics. Plugins are stored in nullable fields when the host registers
 * them, and each public call either hands off to the registered plugin or, when the field is null,
 * does nothing or reports ERROR_CODE_UNREGISTER. The Application and MainApi are looked up through
 * Koin on each call rather than held in fields. The User stored by AhzySpHelper supplies the token
 * that auto-login and token payments require. Payment and share calls run pauseBgSplashAd before
 * handing off.
 */
package com.welsalia.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.ContentFrameLayout
import androidx.fragment.app.FragmentActivity

import com.welsalia.base.binding.bindSrcToImage
import com.welsalia.base.coroutine.cache.RequestCacheManager
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.data.bean.OrderStatusWithOutTokenResp
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.data.bean.SendPhoneCodeReq
import com.welsalia.common.data.bean.UpdateInfo
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.net.MainApi
import com.welsalia.common.net.NetConfig
import com.welsalia.common.plugin.IAliPayPlugin
import com.welsalia.common.plugin.IPhoneAutoLoginPlugin
import com.welsalia.common.plugin.IQqLoginPlugin
import com.welsalia.common.plugin.ISharePlugin
import com.welsalia.common.plugin.IStoreAdvertisingPlugin
import com.welsalia.common.plugin.IWeChatCustomerServicePlugin
import com.welsalia.common.plugin.IWeChatLoginPayPlugin
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.common.util.ChannelUtil
import com.welsalia.common.util.CheckInputUtil
import com.welsalia.common.util.DragViewUtil
import com.welsalia.common.util.EncryptUtils
import com.welsalia.common.util.UpdateUtil
import com.welsalia.common.widget.FixedWidthImageView
import com.welsalia.topon.module.common.PageStateProvider
import com.welsalia.topon.module.interstitial.InterstitialAdHelper
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.umeng.analytics.MobclickAgent

import java.security.InvalidParameterException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject
import org.koin.java.KoinJavaComponent.inject

import timber.log.Timber

/**
 * A Kotlin object, so every field below is one shared state for the whole process and keeps its
 * value until the process ends or a register call replaces it.
 */
object AhzyLib {
    /**
     * Action types passed to storeAdvertisingUserActionUpload by the internal upload helpers
     * further down, one constant per user action.
     */
    private const val CV_TYPE_ACTIVATION = "ACTIVATION"
    private const val CV_TYPE_AD_UP = "AD_UP"
    private const val CV_TYPE_API_PAY = "API_PAY"
    private const val CV_TYPE_REGISTER = "REGISTER"

    /**
     * Error codes handed to login and pay callbacks; within this object only ERROR_CODE_UNREGISTER
     * (no plugin) and ERROR_CODE_USER_UNLOGIN (no stored user) are raised directly.
     */
    const val ERROR_CODE_UNKNOWN = 10000
    const val ERROR_CODE_UNREGISTER = 10001
    const val ERROR_CODE_NOT_INSTALL = 10002
    const val ERROR_CODE_USER_CANCEL = 10003
    const val ERROR_CODE_USER_UNLOGIN = 10004

    /**
     * Set by registerWeChatLoginPayPlugin; while null, weChatLogin reports ERROR_CODE_UNREGISTER
     * and isSupportLogin(WECHAT) returns false.
     */
    internal var mWeChatLoginPayPlugin: IWeChatLoginPayPlugin? = null

    internal var mAlipayPlugin: IAliPayPlugin? = null

    /**
     * While null, phoneAutoLogin does nothing and its callback is never invoked.
     */
    internal var mPhoneAutoLoginPlugin: IPhoneAutoLoginPlugin? = null

    /**
     * Set by registerQqLoginPlugin; while null, qqLogin reports ERROR_CODE_UNREGISTER and
     * bindQqResult is a no-op.
     */
    private var mQqLoginPlugin: IQqLoginPlugin? = null

    /**
     * Cached answer of queryUpdateInfo; once non-null, queryUpdateInfo returns early, so
     * checkAppUpdate and isNeedTipUpdate share one server result.
     */
    internal var mUpdateInfo: UpdateInfo? = null

    /**
     * Holds a default AhzyConfig until init supplies one.
     */
    private var mAhzyConfig: AhzyConfig = AhzyConfig()

    internal val ahzyConfig: AhzyConfig
        get() = mAhzyConfig

    /**
     * Job started by the latest pauseBgSplashAd call; kept so a repeated pause can cancel the
     * earlier job before starting a new one.
     */
    private var mAutoResumeBgSplashAdJob: Job? = null

    /**
     * Passing null keeps the current config, so a later init() with no argument does not reset a
     * config set earlier.
     */
    fun init(ahzyConfig: AhzyConfig? = null) {
        ahzyConfig?.let { this.mAhzyConfig = it }
    }

    /**
     * 缓存配置
     * @param memoryCacheMaxSize 内存缓存大小
     * @param diskCacheMaxSize 磁盘缓存大小
     * @param cacheVersion 缓存版本
     */
    fun cacheConfig(
        memoryCacheMaxSize: Int,
        diskCacheMaxSize: Long,
        cacheVersion: Int = 1,
        valueCount: Int = 1
    ) {
        // Values are forwarded unchecked; cacheVersion and valueCount default to 1.
        RequestCacheManager.INSTANCE.cacheConfig(
            memoryCacheMaxSize,
            diskCacheMaxSize,
            cacheVersion,
            valueCount
        )
    }

    fun getUmengChannel(context: Context): String {
        return ChannelUtil.getUmengChannel(context)
    }

    /**
     * The plugin is stored first and then initialised with the Application resolved from Koin, so
     * Koin must already provide the Application when this runs.
     */
    fun registerWeChatLoginPayPlugin(
        iWeChatLoginPayPlugin: IWeChatLoginPayPlugin,
        appId: String,
        appSecret: String
    ) {
        AhzyLib.mWeChatLoginPayPlugin = iWeChatLoginPayPlugin
        iWeChatLoginPayPlugin?.init(inject<Application>(Application::class.java).value, appId = appId, appSecret = appSecret)
    }

    /**
     * Unlike the other register calls, no init is run on the Alipay plugin here.
     */
    fun registerAlipayPlugin(iAliPayPlugin: IAliPayPlugin) {
        AhzyLib.mAlipayPlugin = iAliPayPlugin
    }

    /**
     * Only the app id is passed to the QQ plugin's init.
     */
    fun registerQqLoginPlugin(iQqLoginPlugin: IQqLoginPlugin, appId: String) {
        this.mQqLoginPlugin = iQqLoginPlugin
        iQqLoginPlugin?.init(appId)
    }

    private var mSharePlugin: ISharePlugin? = null

    fun registerSharePlugin(
        iSharePlugin: ISharePlugin,
        wechatAppId: String,
        wechatAppSecret: String,
        qqAppId: String,
        qqAppSecret: String
    ){
        // One share plugin is set up with both WeChat and QQ credentials and receives the
        // Application from Koin.
        this.mSharePlugin = iSharePlugin
        iSharePlugin?.init(
            inject<Application>(Application::class.java).value,
            wechatAppId = wechatAppId,
            wechatAppSecret = wechatAppSecret,
            qqAppId = qqAppId,
            qqAppSecret = qqAppSecret
        )
    }

    fun registerStoreAdvertisingPlugin(iStoreAdvertisingPlugin: IStoreAdvertisingPlugin) {
        val context = inject<Application>(Application::class.java).value
        // Throws before storing anything when the agreement flag is not yet set, so a previously
        // registered plugin stays in place.
        if (!AhzySpHelper.isAgreement(context)) throw Throwable("please register storeAdvertisingPlugin after privacy policy agreed")
        AhzyLib.mStoreAdvertisingPlugin = iStoreAdvertisingPlugin
        // The endpoint string is fixed here and cannot be supplied by the caller.
        iStoreAdvertisingPlugin?.init(context, "https://ads.example")
    }

    @Throws(Throwable::class)
    fun registerPhoneAutoLoginPlugin(
        phoneAutoLoginPlugin: IPhoneAutoLoginPlugin,
        umengAutoPhoneLoginAppKey: String? = null,
        umengAutoPhoneLoginSecret: String? = null
    ) {
        val context = inject<Application>(Application::class.java).value
        // Same agreement rule as the store advertising plugin: the check throws before the field
        // is changed.
        if (!AhzySpHelper.isAgreement(context)) throw Throwable("please register phoneLoginPlugin after privacy policy agreed")
        this.mPhoneAutoLoginPlugin = phoneAutoLoginPlugin
        // The app key and secret may be null and are passed to the plugin as they are.
        phoneAutoLoginPlugin?.init(umengAutoPhoneLoginAppKey, umengAutoPhoneLoginSecret)
    }

    /**
     * While null, every storeAdvertisingUser*Upload call is a silent no-op.
     */
    private var mStoreAdvertisingPlugin: IStoreAdvertisingPlugin? = null

    /**
     * Only a stored user that carries a token triggers a server refresh; no stored user, or one
     * with a null token, yields null without a network call, and exceptions from queryUserInfo
     * reach the caller.
     */
    internal suspend fun autoLogin(): User? {
        val context = inject<Application>(Application::class.java).value
        AhzySpHelper.getUser(context)?.takeIf { it.token != null }?.let {
            return queryUserInfo(context)
        }
        return null
    }

    /**
     * Dispatches on the channel; the result always arrives through the callback, never as a return
     * value.
     */
    fun login(activity: Activity, loginChannel: LoginChannel, callback: (success: Boolean, user: User?, errCode: Int, errMsg: String?) -> Unit) {
        when (loginChannel) {
            LoginChannel.WECHAT -> {
                weChatLogin(callback)
            }
            LoginChannel.QQ -> {
                qqLogin(activity, callback)
            }
        }
    }

    /**
     * Reports only whether a plugin has been registered for the channel.
     */
    fun isSupportLogin(loginChannel: LoginChannel): Boolean {
        return when (loginChannel) {
            LoginChannel.WECHAT -> {
                mWeChatLoginPayPlugin != null
            }
            LoginChannel.QQ -> {
                mQqLoginPlugin != null
            }
        }
    }

    fun weChatLogin(callback: (success: Boolean, user: User?, errCode: Int, errMsg: String?) -> Unit) {
        val context = inject<Application>(Application::class.java).value
        // When the plugin is null the elvis branch calls the callback at once with
        // ERROR_CODE_UNREGISTER; otherwise the result comes through the listener built from the
        // callback and the Application context.
        mWeChatLoginPayPlugin?.weChatLogin(weChatLoginListener(callback,context)) ?: callback.invoke(false, null, ERROR_CODE_UNREGISTER, "please register wechat plugin first!!!")
    }

    fun qqLogin(activity: Activity, callback: (success: Boolean, user: User?, errCode: Int, errMsg: String?) -> Unit) {
        val context = inject<Application>(Application::class.java).value
        // Same pattern as weChatLogin; the Activity is passed to the QQ plugin.
        mQqLoginPlugin?.qQLogin(activity, qqLoginListener(callback,context)) ?: callback.invoke(false, null, ERROR_CODE_UNREGISTER, "please register qq plugin first!!!")
    }

    /**
     * Forwards Activity results to the QQ plugin; without a registered plugin the result is
     * dropped.
     */
    fun bindQqResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mQqLoginPlugin?.bindActivityResult(requestCode, resultCode, data)
    }

    /**
     * Reads the locally stored user only; no network request is made.
     */
    fun getUserInfo(context: Context): User? {
        return AhzySpHelper.getUser(context)
    }

    fun clearUserInfo(context: Context) {
        // Local-only sign-out: the stored user is cleared and the shared Authorization header is
        // set to null, but no server call is made, unlike logout.
        AhzySpHelper.logout(context)
        NetConfig.COMMON_HEADERS.put("Authorization", null)
    }

    /**
     * Login state means only that a stored user exists; the token is not checked.
     */
    fun userIsLogin(context: Context) = getUserInfo(context) != null

    fun userIsVip(context: Context): Boolean {
        val user = getUserInfo(context)
        // VIP state comes from the cached mStatus and stays as it was until queryUserInfo stores a
        // fresh user.
        return user != null && user.mStatus
    }

    suspend fun queryUserInfo(context: Context): User? {
        // The MainApi call runs first, so a network failure throws before the stored user is
        // touched.
        val user = inject<MainApi>(MainApi::class.java).value.getUserInfo()
        val tempUser = getUserInfo(context)
        // Copies the token from the previously stored user onto the fresh one, so the token
        // survives the refresh; if no user was stored, the saved user has a null token, and
        // autoLogin will skip it afterwards.
        user.token = tempUser?.token
        AhzySpHelper.setUser(context, user)
        return user
    }

    /**
     * The server logout runs first; if it throws, the stored user and the Authorization header are
     * left unchanged.
     */
    suspend fun logout() {
        inject<MainApi>(MainApi::class.java).value.logout()
        AhzySpHelper.logout(inject<Application>(Application::class.java).value)
        NetConfig.COMMON_HEADERS.put("Authorization", null)
    }

    /**
     * Keeps only goods whose displaySwitch is exactly true (null and false are dropped), then
     * sorts with goodListComparator; for A(true), B(null), C(false) the result is just A.
     */
    suspend fun getGoodList(goodGroupId: String, goodType: String = "BUY_DURATION") = inject<MainApi>(MainApi::class.java).value.getGoodList(goodGroupId, goodType).filter { it.displaySwitch == true }.sortedWith(goodListComparator())

    /**
     * Same filter as getGoodList, but uses the no-token endpoint and its own comparator.
     */
    suspend fun getGoodListWithOutToken(goodGroupId: String, goodType: String = "BUY_DURATION") = inject<MainApi>(MainApi::class.java).value.getGoodListWithOutToken(goodGroupId, goodType).filter { it.displaySwitch == true }.sortedWith(goodListWithOutTokenComparator())

    /**
     * Default goodType BUY_DURATION; needLogin chooses between the token endpoint and the no-token
     * endpoint.
     */
    suspend fun getVipGoodList(goodGroupId: String, needLogin: Boolean = true) = if (needLogin) {
        getGoodList(goodGroupId)
    } else {
        getGoodListWithOutToken(goodGroupId)
    }

    /**
     * Same choice as getVipGoodList, with goodType BUY_COUNT.
     */
    suspend fun getTokenGoodList(goodGroupId: String, needLogin: Boolean = true) = if (needLogin) {
        getGoodList(goodGroupId, "BUY_COUNT")
    } else {
        getGoodListWithOutToken(goodGroupId, "BUY_COUNT")
    }

    /**
     * Same choice again, with goodType SINGLE_USE.
     */
    suspend fun getSingleUseGoodList(goodGroupId: String, needLogin: Boolean = true) = if (needLogin) {
        getGoodList(goodGroupId, "SINGLE_USE")
    } else {
        getGoodListWithOutToken(goodGroupId, "SINGLE_USE")
    }

    /**
     * Routes token payments by channel; the outcome arrives only through the callback.
     */
    fun pay(activity: Activity, payChannel: PayChannel, goodId: Long, price: Double, callback: (isSuccess: Boolean, errCode: Int, errMsg: String?) -> Unit) {
        when (payChannel) {
            PayChannel.WEPAY -> {
                wePay(goodId, price, callback)
            }
            PayChannel.ALIPAY -> {
                aliPay(activity, goodId, price, callback)
            }
        }
    }

    /**
     * Routes payments that need no stored user; the callback also receives the order status
     * response.
     */
    fun payWithOutToken(activity: Activity, payChannel: PayChannel, goodName: String, price: Double, callback: (isSuccess: Boolean, orderStatusWithOutTokenResp: OrderStatusWithOutTokenResp?, errCode: Int, errMsg: String?) -> Unit) {
        when (payChannel) {
            PayChannel.WEPAY -> {
                wePayWithOutToken(goodName, price, callback)
            }
            PayChannel.ALIPAY -> {
                aliPayWithOutToken(activity, goodName, price, callback)
            }
        }
    }

    fun wePay(goodId: Long, price: Double, callback: (isSuccess: Boolean, errCode: Int, errMsg: String?) -> Unit) {
        val context = inject<Application>(Application::class.java).value
        // With no stored user, the callback is invoked and the method returns before the splash ad
        // is paused, so the ad state is left as it was.
        val user = AhzySpHelper.getUser(context) ?: return callback.invoke(false, ERROR_CODE_USER_UNLOGIN, "please login first!!!")
        pauseBgSplashAd()
        // Each call creates its own MainScope, so the task is not tied to any caller's lifecycle
        // and runs on the main dispatcher until wePayTask returns.
        MainScope().launch {
            wePayTask(
                context,
                goodId,
                user,
                price,
                callback
            )
        }
    }

    fun wePayWithOutToken(goodName: String, price: Double, callback: (isSuccess: Boolean, orderStatusWithOutTokenResp: OrderStatusWithOutTokenResp?, errCode: Int, errMsg: String?) -> Unit) {
        // No stored user is required here, so the splash ad is paused before the task starts on
        // every call.
        pauseBgSplashAd()
        val context = inject<Application>(Application::class.java).value
        MainScope().launch {
            wePayWithOutTokenTask(
                context,
                price,
                goodName,
                callback
            )
        }
    }

    fun aliPay(activity: Activity, goodId: Long, price: Double, callback: (isSuccess: Boolean, errCode: Int, errMsg: String?) -> Unit) {
        val context = inject<Application>(Application::class.java).value
        // Same stored-user check and early return as wePay.
        val user = AhzySpHelper.getUser(context) ?: return callback.invoke(false, ERROR_CODE_USER_UNLOGIN, "please login first!!!")
        pauseBgSplashAd()
        MainScope().launch {
            // The Activity is passed to the task along with the Application context.
            aliPayTask(
                context,
                goodId,
                user,
                price,
                callback,
                activity
            )
        }
    }

    fun aliPayWithOutToken(activity: Activity, goodName: String, price: Double, callback: (isSuccess: Boolean, orderStatusWithOutTokenResp: OrderStatusWithOutTokenResp?, errCode: Int, errMsg: String?) -> Unit) {
        // As with wePayWithOutToken, the pause happens on every call and no stored user is needed.
        pauseBgSplashAd()
        val context = inject<Application>(Application::class.java).value
        MainScope().launch {
            aliPayWithOutTokenTask(
                context,
                price,
                goodName,
                callback,
                activity
            )
        }
    }

    private suspend fun queryUpdateInfo(
        context: Application,
        ahzyParamsProvider: IAhzyParamsProvider
    ) {
        // Fetches only while no answer is cached; a failed request is logged and leaves
        // mUpdateInfo null, so the next call tries again.
        if (mUpdateInfo != null) return
        try {
            mUpdateInfo =
                inject<MainApi>(MainApi::class.java).value.queryUpdateInfo(
                    packet = ahzyParamsProvider.packetSha,
                    channelName = getUmengChannel(context)
                )
        } catch (e: Exception) {
            Timber.d("isNeedTipUpdate, e: ${e.message}")
        }
    }

    suspend fun checkAppUpdate(
        activity: Activity,
        alwaysShowDialog: Boolean = false
    ): Boolean {
        val application = inject<Application>(Application::class.java).value
        // The Application must implement IAhzyParamsProvider; otherwise this cast throws
        // ClassCastException to the caller.
        val ahzyParamsProvider = (application as IAhzyParamsProvider)
        queryUpdateInfo(application, ahzyParamsProvider)
        // With no update info, for example after a failed fetch, it returns false and shows
        // nothing.
        if (mUpdateInfo == null) return false
        // The dialog check switches to the main dispatcher, and its Boolean becomes the method's
        // result.
        return withContext(Dispatchers.Main) {
            checkAppUpdateDialog(application, alwaysShowDialog, activity)
        }
    }

    suspend fun isNeedTipUpdate(): Boolean {
        val context = inject<Application>(Application::class.java).value
        val ahzyParamsProvider = (context as IAhzyParamsProvider)
        queryUpdateInfo(context, ahzyParamsProvider)
        // True only when the server versionCode is higher than the local one and tipsStatus is
        // true; missing info counts as 0 and false. For server 12, local 10 and tipsStatus true
        // the result is true; with tipsStatus null it is false.
        return (mUpdateInfo?.versionCode ?: 0) > ahzyParamsProvider.versionCode && mUpdateInfo?.tipsStatus ?: false
    }

    fun gotoAppStore(context: Context, gotoOtherAppStore: Boolean = false): Boolean {
        // Tries the phone-brand store first and falls back to UpdateUtil.gotoAppStore only when
        // that returns false.
        return UpdateUtil.gotoPhoneBrandStore(context) || UpdateUtil.gotoAppStore(context, gotoOtherAppStore)
    }

    fun shareH5(
        activity: Activity,
        url: String,
        title: String,
        desc: String,
        thumbImage: Any? = null,
        sharePlatform: ISharePlugin.SharePlatform? = null,
        shareListener: ISharePlugin.ShareListener? = null
    ) {
        // The ad is paused even when no share plugin is registered; in that case nothing is shared
        // and the listener is never called.
        pauseBgSplashAd()
        // The Boolean argument is true exactly when no sharePlatform was given, so the plugin
        // learns both whether a platform was chosen and which one.
        mSharePlugin?.shareH5(
            activity,
            url,
            title,
            desc,
            thumbImage,
            sharePlatform == null,
            sharePlatform,
            shareListener
        )
    }

    fun shareImage(
        activity: Activity,
        image: Any,
        title: String? = null,
        thumbImage: Any? = null,
        sharePlatform: ISharePlugin.SharePlatform? = null,
        shareListener: ISharePlugin.ShareListener? = null
    ) {
        pauseBgSplashAd()
        // Same flag rule as shareH5: true when sharePlatform is null.
        mSharePlugin?.shareImage(
            activity,
            image,
            title,
            thumbImage,
            sharePlatform == null,
            sharePlatform,
            shareListener
        )
    }

    fun shareMusic(
        activity: Activity,
        musicUrl: String,
        musicJumpUrl: String,
        title: String? = null,
        desc: String? = null,
        thumbImage: Any? = null,
        sharePlatform: ISharePlugin.SharePlatform? = null,
        shareListener: ISharePlugin.ShareListener? = null
    ) {
        pauseBgSplashAd()
        // Same flag rule as shareH5 for music shares.
        mSharePlugin?.shareMusic(
            activity,
            musicUrl,
            musicJumpUrl,
            title,
            desc,
            thumbImage,
            sharePlatform == null,
            sharePlatform,
            shareListener
        )
    }

    fun shareVideo(
        activity: Activity,
        videoUrl: String,
        title: String? = null,
        desc: String? = null,
        thumbImage: Any? = null,
        sharePlatform: ISharePlugin.SharePlatform? = null,
        shareListener: ISharePlugin.ShareListener? = null
    ) {
        pauseBgSplashAd()
        // Same flag rule as shareH5 for video shares.
        mSharePlugin?.shareVideo(
            activity,
            videoUrl,
            title,
            desc,
            thumbImage,
            sharePlatform == null,
            sharePlatform,
            shareListener
        )
    }

    fun releaseShare(activity: Activity) {
        // Lets the share plugin release what it holds for this Activity; a no-op without a plugin.
        mSharePlugin?.release(activity)
    }

    /**
     * Internal shortcuts that pick a fixed action type; only the register upload adds extra data.
     */
    internal suspend fun storeAdvertisingUserActiveUpload() = storeAdvertisingUserActionUpload(CV_TYPE_ACTIVATION)
    internal suspend fun storeAdvertisingUserPayUpload() = storeAdvertisingUserActionUpload(CV_TYPE_API_PAY)
    /**
     * The login type is sent under the key login_type.
     */
    internal suspend fun storeAdvertisingUserRegisterUpload(loginType: String) = storeAdvertisingUserActionUpload(CV_TYPE_REGISTER, mapOf("login_type" to loginType))
    internal suspend fun storeAdvertisingUserAdUpUpload() = storeAdvertisingUserActionUpload(CV_TYPE_AD_UP)

    suspend fun storeAdvertisingUserActionUpload(action: String, extra: Map<String, Any>? = null) {
        // Public, so hosts can upload custom action types; the extra map goes to the plugin as its
        // json argument.
        mStoreAdvertisingPlugin?.storeAdvertisingUserActionUpload(actionType =  action, json =  extra)
    }

    /**
     * 手机号一键登录
     */
    fun phoneAutoLogin(
        context: Context,
        callback: (success: Boolean, user: User?, errCode: Int, errMsg: String?) -> Unit,
        customUi: ((Any?) -> Unit)? = null
    ) {
        // Without a registered plugin nothing happens and the callback is never invoked; customUi
        // is passed through untouched.
        mPhoneAutoLoginPlugin?.getAutoPhoneLoginToken(context, phoneAutoLoginListener(callback), customUi)
    }

    @Throws(InvalidParameterException::class)
    suspend fun sendLoginPhoneCode(phone: String): String {
        // The phone number is validated before any network call, and a bad one throws
        // InvalidParameterException.
        if (!CheckInputUtil.checkPhoneNum(phone)) throw InvalidParameterException("手机号格式不正确")
        val ahzyParamsProvider = inject<Application>(Application::class.java).value as IAhzyParamsProvider
        val mainApi = inject<MainApi>(MainApi::class.java).value
        // The packetSha value from the Application is encrypted with EncryptUtils.desEncrypt
        // before it is sent.
        val sendPhoneCodeReq = SendPhoneCodeReq(phone, EncryptUtils.desEncrypt(ahzyParamsProvider.packetSha))
        // The returned uuid is the value phoneCodeLogin expects as phoneCodeUuid.
        return mainApi.sendPhoneCode(sendPhoneCodeReq).uuid
    }

    fun phoneCodeLogin(phone: String, phoneCodeUuid: String, phoneCode: String, callback: (success: Boolean, user: User?, errMsg: String?) -> Unit) {
        val context = inject<Application>(Application::class.java).value
        val mainApi = inject<MainApi>(MainApi::class.java).value
        // Runs in a fresh MainScope like the pay calls; this callback carries no error code, only
        // a message.
        MainScope().launch() {
            phoneCodeLoginTask(mainApi, context, phone, phoneCode, phoneCodeUuid, callback)
        }
    }

    fun initInteractiveAdFloatImage(
        activity: Activity? = null,
        container: FrameLayout? = null,
        floatBtnGravity: Int? = null,
        floatBtnSize: Int? = null,
        marginRight: Int? = null,
        marginBottom: Int? = null
    ) {
        try {
            // The whole feature is gated by a remote switch; when it is off, nothing is added or
            // removed.
            val show = AdOptionUtil.adIsShow("interactive_ad_float")
            if (!show) return

            val floatImageUrl = AdOptionUtil.extraValue("interactive_ad_float_image")
            if (floatImageUrl.isNullOrEmpty()) return

            // The default is 50 dp converted with whichever context exists; on a density-3 screen
            // that is 150 px, and the default margins below become 75 px.
            val btnSize = floatBtnSize ?: QMUIDisplayHelper.dp2px(activity ?: container?.context, 50)

            // When both are given, the Activity's content frame wins over the container.
            val root = activity?.window?.decorView?.rootView?.findViewById<ContentFrameLayout>(android.R.id.content)
                ?: container

            // existingImage
            root?.findViewWithTag<ImageView?>("interactiveAdFloatImage")?.let {
                // Removing the view tagged earlier keeps repeated calls from stacking several
                // float buttons in the same root.
                root.removeView(it)
            }

            root?.let { floatContainer ->
                val adFloatImageView: ImageView? = ImageView(activity ?: container?.context!!)
                adFloatImageView?.run {
                    tag = "interactiveAdFloatImage"

                    layoutParams = FrameLayout.LayoutParams(btnSize, btnSize).apply {
                        // Default placement is the bottom-end corner.
                        gravity = floatBtnGravity ?: Gravity.END or Gravity.BOTTOM
                        // Margins default to half the button size.
                        rightMargin = marginRight ?: btnSize / 2
                        bottomMargin = marginBottom ?: btnSize / 2
                    }

                    bindSrcToImage(this, floatImageUrl, null, null)

                    // One map feeds the show event, the click event and the click target, so the
                    // URL read here is the one the web page opens.
                    val eventValues = mapOf("url" to AdOptionUtil.extraValue("interactive_ad_float_url"))
                    MobclickAgent.onEvent(activity ?: container?.context, "interactive_ad_float_show", eventValues)

                    setOnClickListener {
                        MobclickAgent.onEvent(activity ?: container?.context, "interactive_ad_float_click", eventValues)
                        // A missing URL becomes an empty string passed to WebPageFragment.
                        WebPageFragment.start(activity ?: container?.context!!, eventValues["url"] ?: "")
                    }

                    DragViewUtil.registerDragAction(this, 100)

                    // A saved position of exactly (0, 0) counts as none saved, so the view keeps
                    // its layout position.
                    postDelayed({ // 延时后恢复保存的拖动位置
                        val positionSp = DragViewUtil.getPositionSp(context)
                        if (positionSp.x != 0f || positionSp.y != 0f) {
                            translationX = positionSp.x
                            translationY = positionSp.y
                        }
                    }, 300)
                }

                // Added only after tag, layout, image and listeners are set.
                floatContainer.addView(adFloatImageView)
            }
        } catch (ex: Exception) {
            // Any exception is logged and swallowed, so callers never see a failure.
            Timber.d("initInteractiveAdFloatImage error: ${ex.message}")
        }
    }

    fun initInteractiveAdBanner(container: FrameLayout) {
        try {
            val show = AdOptionUtil.adIsShow("interactive_ad_banner")
            // Same remote switch pattern as the float image; off means the container is left
            // untouched.
            if (!show) return

            val bannerImage = AdOptionUtil.extraValue("interactive_ad_banner_image")
            if (bannerImage.isNullOrEmpty()) return

            // release
            container.removeAllViews()

            // Full width with wrapped height.
            val adBannerView = FixedWidthImageView(
                container.context
            ).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )

                bindSrcToImage(this, bannerImage, null, null)

                val eventValues = mapOf("url" to AdOptionUtil.extraValue("interactive_ad_banner_url"))
                MobclickAgent.onEvent(container.context, "interactive_ad_banner_show", eventValues)

                setOnClickListener {
                    MobclickAgent.onEvent(container.context, "interactive_ad_banner_click", eventValues)
                    // Clicks log the event and open the configured URL, or an empty string when
                    // none is set.
                    WebPageFragment.start(container.context, eventValues["url"] ?: "")
                }
            }

            container.addView(adBannerView)
        } catch (ex: Exception) {
            Timber.d("initInteractiveAdBanner error: ${ex.message}")
        }
    }

    fun initInteractiveAdInterstitial(activity: FragmentActivity, pageStateProvider: PageStateProvider, interstitialAdPosition: String? = null) {
        try {
            // When the interactive interstitial is enabled and has an image, the bitmap is loaded
            // and the method returns; otherwise a non-empty position falls back to
            // InterstitialAdHelper.autoShow.
            val show = AdOptionUtil.adIsShow("interactive_ad_interstitial")
            if (show) {
                val interstitialImage = AdOptionUtil.extraValue("interactive_ad_interstitial_image")
                if (!interstitialImage.isNullOrEmpty()) {
                    val interstitialImageUrl = AdOptionUtil.extraValue("interactive_ad_interstitial_image")
                    // Glide is bound to the Activity, and the target receives the loaded bitmap
                    // together with the image value.
                    Glide.with(activity)
                        .asBitmap()
                        .load(interstitialImageUrl)
                        .into(InteractiveAdInterstitialTarget(activity, interstitialImage))
                    return
                }
            }
            // A null or empty position means nothing is shown in this fallback.
            if (!interstitialAdPosition.isNullOrEmpty()) {
                InterstitialAdHelper(activity, pageStateProvider).autoShow(interstitialAdPosition)
            }
        } catch (ex: Exception) {
            Timber.d("initInteractiveAdInterstitial error: ${ex.message}")
        }
    }

    fun addStatistics(name: String, action: String? = null, obj: String? = null, extra: JSONObject? = null) {
        // Returns at once; the upload runs in GlobalScope, so it is not cancelled with the caller.
        // Note that name goes second to addStatisticsTask.
        GlobalScope.launch {
            addStatisticsTask(action, name, obj, extra)
        }
    }

    fun addFailStatistics(action: String, throwable: Throwable?) {
        // Recorded under the name error with the stack trace in the extra JSON; a null throwable
        // gives a null value, and JSONObject.put drops the key, leaving an empty object.
        addStatistics("error", action, null, JSONObject().put("exception", throwable?.stackTraceToString()))
    }

    /**
     * 暂停在后台开屏广告
     */
    fun pauseBgSplashAd() {
        Timber.d("pauseBgSplashAd")
        // Cancelling the earlier job means only the task from the latest pause keeps running.
        mAutoResumeBgSplashAdJob?.cancel()
        (inject<Application>(Application::class.java).value as AhzyApplication).pauseBgSplashAd()
        // The new job runs in GlobalScope and is tracked so the next pause can cancel it.
        mAutoResumeBgSplashAdJob = GlobalScope.launch {
            pauseBgSplashAdTask()
        }
    }

    /**
     * 恢复在后台开屏广告
     */
    fun resumeBgSplashAd() {
        // Resumes directly on the Application; the job started by pauseBgSplashAd is not cancelled
        // here.
        Timber.d("resumeBgSplashAd")
        (inject<Application>(Application::class.java).value as AhzyApplication).resumeBgSplashAd()
    }

    /**
     * Both calls go straight to MainApi, and exceptions reach the caller.
     */
    suspend fun getUserGoodTokenInfo() = inject<MainApi>(MainApi::class.java).value.getUserGoodTokenInfo()

    suspend fun consumeUserOneGoodToken() = inject<MainApi>(MainApi::class.java).value.consumeUserOneGoodToken()

    private var mWeChatCustomerServicePlugin: IWeChatCustomerServicePlugin? = null

    fun registerWeChatCustomerServicePlugin(
        weChatCustomerServicePlugin: IWeChatCustomerServicePlugin,
        wechatAppId: String,
        wechatCorpId: String,
        wechatScopeIdSecret: String
    ) {
        // Stores the plugin, then initialises it with the three WeChat values.
        AhzyLib.mWeChatCustomerServicePlugin = weChatCustomerServicePlugin
        weChatCustomerServicePlugin?.init(wechatAppId, wechatCorpId, wechatScopeIdSecret)
    }

    suspend fun startCustomerService(
        context: Context,
        successCallback: () -> Unit,
        failCallback: (e:Throwable) -> Unit
    ) {
        // Without a registered plugin, neither callback runs.
        mWeChatCustomerServicePlugin?.startCustomerService(context, successCallback, failCallback)
    }

    /**
     * This overload loads the page in a 1×1 WebView attached to the Activity's content frame;
     * success and failure are reported by the client built below.
     */
    fun startCustomerService(activity: Activity, customerServiceUrl: String, successCallback: () -> Unit, failCallback: (e:Throwable) -> Unit) {
        val rootView = activity.window?.decorView?.rootView?.findViewById<ContentFrameLayout>(android.R.id.content)

        runCatching {
            // A missing content frame is reported through failCallback instead of being thrown.
            rootView ?: throw Throwable("未找到根布局")

            val customerServiceWebView = WebView(activity)
            customerServiceWebView.apply {
                // A 1×1 size keeps the view attached so the page loads while it is barely visible.
                layoutParams = ViewGroup.LayoutParams(1, 1)
                with(settings) {
                    javaScriptEnabled = true
                    // the page is a web page: its scripts get no access to the app's files
                    allowFileAccess = false
                    // DOM storage and database are enabled for the page's scripts.
                    domStorageEnabled = true
                    databaseEnabled = true
                    allowFileAccessFromFileURLs = false
                }
                // The client receives the view, its parent and both callbacks.
                webViewClient = startCustomerServiceWebViewClient(customerServiceWebView, rootView, successCallback, failCallback)
                loadUrl(customerServiceUrl)
                // The view is added after loadUrl; any exception in this block is passed to
                // failCallback by runCatching.
                rootView.addView(this)
            }
        }.onFailure{ failCallback.invoke(it) }
    }

}
