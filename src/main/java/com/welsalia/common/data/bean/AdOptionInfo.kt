package com.welsalia.common.data.bean

/**
 * The ad switches the server holds for the app and channel.
 */
data class AdOptionInfo(val options: List<AdOption> = emptyList()) {

    /**
     * @param status ServerConstants.AD_OPTION_APP_STATUS_SHOW ("1") or _HIDE ("0")
     * @param extra the switch's value (an image, a url, a platform...)
     */
    data class AdOption(val name: String, val status: String, val extra: String? = null)
}
