/*
 * Checks that LogPlugin, once beforePrivacy has run, writes KLog output at info level and above to
 * a single file in the app's external "log" folder.
 */
package com.rainy.log

import com.rainy.basic.config.AppConfig
import com.rainy.log.plugin.LogPlugin
import com.rainy.log.plugin.log
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KLogTest {
    @Test
    fun pluginLogsToDiskFromInfoUp() {
        val app = RuntimeEnvironment.getApplication()
        // Configures the log plugin through AppConfig before it starts.
        AppConfig().log { preFixName = "app" }
        LogPlugin().beforePrivacy(app)
        // Debug output is below info, so it never reaches the file.
        KLog.d("dropped")
        // A message with no arguments keeps its "%" as written.
        KLog.i("100% done")
        // The given tag is appended to RAINY_TAG, and %d is filled with 404.
        KLog.e("net", "code %d", 404)
        val files = app.getExternalFilesDir("log")!!.listFiles()!!
        assertEquals(1, files.size)
        // Each line drops its text up to the first "." and the next space, leaving level, tag and
        // message.
        assertEquals(listOf("I/RAINY_TAG: 100% done", "E/RAINY_TAGnet: code 404"),
            files[0].readLines().map { it.substringAfter(".").substringAfter(" ") })
    }
}
