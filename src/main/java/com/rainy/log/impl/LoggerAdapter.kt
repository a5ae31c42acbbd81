/*
 * Contract for a sink that receives each finished AppLog record.
 */
package com.rainy.log.impl

import com.rainy.log.mode.AppLog

/**
 * 日志适配器
 */
interface LoggerAdapter {
    fun print(appLog: AppLog)
}
