/*
 * In the main process only, initialises Utils and adds a callback to BaseActManager.actionsStart
 * that makes the status bar transparent and hides the ActionBar of the activity it receives.
 */
package com.rainy.base

import android.app.Application
import com.rainy.utils.StatusBarUtil
import com.rainy.utils.Utils
import com.rainy.utils.top.isMainProcess

/**
 * 全局分发管理
 */
object BaseMVVMManager {

    /**
     * @param application application
     * @param isTransparent 是否设置状态栏透明
     * @param isHideActionBar 是否隐藏ActionBar
     */
    fun init(application: Application,isTransparent:Boolean=true,isHideActionBar:Boolean=true){
        if(!isMainProcess(application)) return
        Utils.init(application)
        // Each init call adds a new lambda instance, so repeated calls stack duplicate callbacks.
        BaseActManager.actionsStart.add {
            if(isTransparent) StatusBarUtil.setTransparent(it,false)
            if(isHideActionBar) it.supportActionBar?.hide()
        }
    }
}
