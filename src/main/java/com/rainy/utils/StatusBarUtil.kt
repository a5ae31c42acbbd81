/*
 * Makes an activity's status bar transparent, lets its content draw underneath the bar, and picks
 * dark or light status-bar icons to suit the background.
 */
package com.rainy.utils

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

class StatusBarUtil {

    companion object {

        /**
         * 透明状态栏, 内容延伸到状态栏下
         * @param isDarkText 状态栏文字是否为深色
         */
        fun setTransparent(activity: Activity, isDarkText: Boolean) {
            val window = activity.window
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isDarkText
        }
    }
}
