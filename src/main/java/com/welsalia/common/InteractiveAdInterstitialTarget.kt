/*
 * Glide target that, once the interstitial bitmap has loaded, shows a centered dialog with
 * imageUrl bound in. Showing it records an Umeng show event; the jump button records a click event
 * with the same params and opens WebPageFragment, while back only dismisses.
 */
package com.welsalia.common

import android.graphics.Bitmap
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.welsalia.common.databinding.AhzyDialogInterstitialAdBinding
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.util.AdOptionUtil
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.rainy.dialog.CommonBindDialog
import com.umeng.analytics.MobclickAgent

class InteractiveAdInterstitialTarget(private val activity: FragmentActivity, private val imageUrl: String) :
    SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        CommonBindDialog<AhzyDialogInterstitialAdBinding>().apply {
            setLayout(R.layout.ahzy_dialog_interstitial_ad)
            // Back presses and outside touches do not dismiss it, leaving dismissal to the click
            // handlers set below.
            setCanceledOnBackPressed(false)
            setCanceledOnTouchOutside(false)
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.bottom_menu_animation)
            setAction { binding, helper ->

                binding.url = imageUrl
                binding.setOnClickBack {
                    helper?.dismiss()
                }

                // The jump URL comes from AdOptionUtil, not imageUrl; this map is shared by both
                // events and the page start, which falls back to an empty string.
                val params = mapOf("url" to AdOptionUtil.extraValue("interactive_ad_interstitial_url"))
                MobclickAgent.onEvent(activity, "interactive_ad_interstitial_show", params)

                binding.setOnClickJump {
                    MobclickAgent.onEvent(activity, "interactive_ad_interstitial_click", params)
                    WebPageFragment.start(this@InteractiveAdInterstitialTarget.activity, params["url"] ?: "")
                    helper?.dismiss()
                }
            }
        }.show(activity)
    }
}
