package com.rainy.log

import android.app.Application
import com.rainy.log.impl.ConsoleAdapter
import com.rainy.log.impl.DiskAdapter
import com.rainy.log.impl.LoggerAdapter
import com.rainy.log.impl.LoggerImpl
import com.rainy.log.mode.AppLog
import com.rainy.log.mode.LogLevel
import java.io.File

/**
 * The logger. Until a Builder's init runs, every level goes to logcat only.
 */
object KLog : LoggerImpl {

    /**
     * These defaults hold until a Builder's init runs: every level is printed, to logcat only.
     */
    private var level = LogLevel.VERBOSE
    private var tagPreName = ""
    private var adapters: List<LoggerAdapter> = listOf(ConsoleAdapter())

    fun create(application: Application) = Builder(application)

    class Builder(private val application: Application) {
        // The Builder's own defaults differ: INFO and up, console on, disk off.
        private var level = LogLevel.INFO
        private var maxFileSize = 1
        private var singleFileLength = 10
        private var diskLogEnable = false
        private var consoleLogEnable = true
        private var preFixName = ""
        private var tagPreName = ""

        /**
         * Records below level are dropped.
         */
        fun setLogLevel(level: LogLevel) = apply { this.level = level }

        /**
         * How many log files are kept on disk.
         */
        fun setMaxFileSize(count: Int) = apply { maxFileSize = count }

        /**
         * Length in MB after which a new log file is started.
         */
        fun setSingleFileLength(mb: Int) = apply { singleFileLength = mb }

        fun setDiskLogEnable(enable: Boolean) = apply { diskLogEnable = enable }

        fun setConsoleLogEnable(enable: Boolean) = apply { consoleLogEnable = enable }

        /**
         * Start of the log file names.
         */
        fun setPreFixName(name: String) = apply { preFixName = name }

        /**
         * Put before every tag.
         */
        fun setTagPreName(name: String) = apply { tagPreName = name }

        /**
         * Disk logs go to the app's external files dir "log" (internal files dir when there is none).
         */
        fun init() {
            // getExternalFilesDir gives null when external storage is not available.
            val dir = application.getExternalFilesDir("log") ?: File(application.filesDir, "log")
            KLog.level = level
            KLog.tagPreName = tagPreName
            // The adapters are replaced as a whole. With both outputs off the list is empty and
            // every record is dropped.
            KLog.adapters = listOfNotNull(
                if (consoleLogEnable) ConsoleAdapter() else null,
                if (diskLogEnable) DiskAdapter(dir, preFixName, maxFileSize, singleFileLength) else null,
            )
        }
    }

    override fun v(tag: String?, format: String, vararg obj: Any?) = log(LogLevel.VERBOSE, tag, format, obj)

    override fun d(tag: String?, format: String, vararg obj: Any?) = log(LogLevel.DEBUG, tag, format, obj)

    override fun i(tag: String?, format: String, vararg obj: Any?) = log(LogLevel.INFO, tag, format, obj)

    override fun w(tag: String?, format: String, vararg obj: Any?) = log(LogLevel.WARN, tag, format, obj)

    override fun e(tag: String?, format: String, vararg obj: Any?) = log(LogLevel.ERROR, tag, format, obj)

    override fun f(tag: String?, format: String, vararg obj: Any?) = log(LogLevel.FATAL, tag, format, obj)

    /**
     * format is only formatted when an argument is given, so a message holding "%" is logged as is.
     */
    private fun log(level: LogLevel, tag: String?, format: String, obj: Array<out Any?>) {
        // Levels compare in declaration order, VERBOSE lowest.
        if (level < this.level) return
        // All-null arguments also skip formatting, so i(tag, "%d", null) logs "%d" as is.
        val msg = if (obj.any { it != null }) format.format(*obj) else format
        // A null tag leaves just tagPreName.
        val appLog = AppLog(level, tagPreName + (tag ?: ""), msg, System.currentTimeMillis())
        adapters.forEach { it.print(appLog) }
    }
}
