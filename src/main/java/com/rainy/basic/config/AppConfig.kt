/*
 * Mutable app settings, defaulting to debug on and channel "test".
 */
package com.rainy.basic.config

data class AppConfig(var isDebug:Boolean=true,var channel:String="test")
