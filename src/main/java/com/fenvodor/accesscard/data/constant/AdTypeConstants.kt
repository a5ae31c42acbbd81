/*
 * Holds the ad placement IDs, one per format: splash, native, interstitial and rewarded.
 */
package com.fenvodor.accesscard.data.constant

object AdTypeConstants {
    const val SPLASH_ID = "YOUR_SPLASH_PLACEMENT_ID"
    const val NATIVE_ID = "YOUR_NATIVE_PLACEMENT_ID"
    const val INTERSTITIAL_ID = "YOUR_INTERSTITIAL_PLACEMENT_ID"
    const val REWARD_ID = "YOUR_REWARD_PLACEMENT_ID"
}
