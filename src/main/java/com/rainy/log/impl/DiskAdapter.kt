package com.rainy.log.impl

import com.rainy.log.mode.AppLog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Appends each record as a line to a file in dir named "<preFixName>_<time>.log". A file longer than
 * singleFileLength MB is closed and a new one started; only the newest maxFileSize files are kept.
 */
class DiskAdapter(
    private val dir: File,
    private val preFixName: String,
    private val maxFileSize: Int,
    private val singleFileLength: Int,
) : LoggerAdapter {

    private val lineFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA)
    private val nameFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)
    private var file: File? = null

    /**
     * Synchronized because the SimpleDateFormats and the current file are shared between callers.
     */
    @Synchronized
    override fun print(appLog: AppLog) {
        // On the first record the newest existing file is reused, so a restart keeps appending to
        // it.
        val current = file ?: logFiles().lastOrNull()
        // MB to bytes: 10 gives 10485760. The check comes before the write, so a file can end a
        // line past the limit.
        val target = if (current == null || current.length() >= singleFileLength * 1024L * 1024L) {
            dir.mkdirs()
            File(dir, "${preFixName}_${nameFormat.format(Date(appLog.time))}.log").also {
                // The listing runs before the new file exists, so keeping maxFileSize - 1 old
                // files plus the new one leaves maxFileSize. Names sort by time because of their
                // pattern. maxFileSize must be at least 1, since dropLast throws on a negative
                // count.
                logFiles().dropLast(maxFileSize - 1).forEach { old -> old.delete() }
            }
        } else current
        file = target
        target.appendText("${lineFormat.format(Date(appLog.time))} ${appLog.level.name.first()}/${appLog.tag}: ${appLog.msg}\n")
    }

    private fun logFiles() = dir.listFiles { f -> f.name.startsWith("${preFixName}_") && f.name.endsWith(".log") }
        ?.sortedBy { it.name }.orEmpty()
}
