package com.welsalia.common.util

import android.app.Application
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.IAhzyParamsProvider
import com.welsalia.common.data.bean.AdOptionInfo
import com.welsalia.common.data.constants.ServerConstants
import com.welsalia.common.net.MainApi
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

/**
 * The ad switches the server holds for this app and channel. They are loaded by the splash screen
 * on each cold launch ([load]); until an answer comes every switch is off.
 */
object AdOptionUtil {

    /**
     * Volatile because load replaces the whole map from a coroutine while the UI reads it. A
     * reader sees the old map or the new one, never a half-built one.
     */
    @Volatile
    private var options: Map<String, AdOptionInfo.AdOption> = emptyMap()

    /**
     * Asks the server for the switches; on failure the ones held stay.
     */
    suspend fun load() {
        val app = inject<Application>(Application::class.java).value
        // Outside the try, so an Application that is not an IAhzyParamsProvider throws here rather
        // than being logged.
        val params = app as IAhzyParamsProvider
        try {
            // If the server sends one name twice, associateBy keeps the last.
            options = inject<MainApi>(MainApi::class.java).value.getAdOptionInfo(
                params.packetSha,
                params.versionCode,
                ChannelUtil.getUmengChannel(app),
                DevicesIdUtils.getDeviceId(app),
                System.currentTimeMillis()
            ).options.associateBy { it.name }
        } catch (e: Exception) {
            // Only logged, so the map held before stays; on a cold launch that map is empty.
            Timber.d("AdOptionUtil load error: ${e.message}")
        }
    }

    /**
     * An unknown key, or any status other than the show constant, counts as off.
     */
    fun adIsShow(key: String): Boolean = options[key]?.status == ServerConstants.AD_OPTION_APP_STATUS_SHOW

    fun extraValue(key: String): String? = options[key]?.extra
}
