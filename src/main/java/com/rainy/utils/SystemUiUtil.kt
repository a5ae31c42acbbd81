/*
 * Reads system UI values from the resources that getResources() returns. It gets the status bar
 * and navigation bar heights by looking up the platform's named dimen resources, and it reads dark
 * mode from the configuration's uiMode.
 */
package com.rainy.utils

import android.content.res.Configuration
import com.rainy.utils.top.getResources

class SystemUiUtil {

    companion object {
        
        /**
         * 获取状态栏高度
         */
        fun getStateBarHeight() : Int {
            val resources = getResources()
            val resourceId = resources.getIdentifier(
                    "status_bar_height", "dimen", "android")
            // getIdentifier gives 0 when the android package has no dimen by this name, so 0 is
            // returned without querying the size.
            return if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else 0
        }

        /**
         * 获得虚拟按键高度
         */
        fun getNavBarHeight() : Int{
            val resources = getResources()
            val resourceId = resources.getIdentifier("navigation_bar_height",
                    "dimen", "android")
            return resources.getDimensionPixelSize(resourceId)
        }
        
        /**
         * 判断是否是黑暗模式
         */
        fun isDarkTheme():Boolean{
            // The mask keeps only the night bits, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
            // both give false.
            val flag = getResources().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return flag == Configuration.UI_MODE_NIGHT_YES
        }
        
    }
    
}
