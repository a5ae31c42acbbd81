/*
 * Plugin contract: isInit gates a plugin (default true), with hooks before and after privacy and
 * an optional config step.
 */
package com.rainy.basic

import android.app.Application
import com.rainy.basic.config.AppConfig

interface AppPlugin {

    fun isInit(application: Application): Boolean=true

    fun beforePrivacy(application: Application)

    fun afterPrivacy(application: Application)

    fun config(config: AppConfig){}
}
