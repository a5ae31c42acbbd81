/*
 * Event names for interactive ad statistics. Each of three placements (float, banner and
 * interstitial) has one click event and one show event.
 */
package com.welsalia.common.data.constants

object EventConstants {

    const val EVENT_INTERACTIVE_AD_FLOAT_CLICK = "interactive_ad_float_click"                // 互动广告上浮点击

    const val EVENT_INTERACTIVE_AD_FLOAT_SHOW = "interactive_ad_float_show"                      // 互动广告上浮出现

    const val
            EVENT_INTERACTIVE_AD_BANNER_CLICK = "interactive_ad_banner_click"               //互动广告banner点击

    const val
            EVENT_INTERACTIVE_AD_BANNER_SHOW = "interactive_ad_banner_show"                 //互动广告banner出现

    const val
            EVENT_INTERACTIVE_AD_INTERSTITIAL_CLICK = "interactive_ad_interstitial_click"   //互动广告插页点击

    const val
            EVENT_INTERACTIVE_AD_INTERSTITIAL_SHOW = "interactive_ad_interstitial_show"      //互动广告插页出现

    /**
     * A parameter key rather than an event name.
     */
    const val PARAMS_URL = "url"
}
