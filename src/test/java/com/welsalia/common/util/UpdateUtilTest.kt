/*
 * Covers two parts of UpdateUtil: choosing an app-store intent by device brand, and saving a
 * downloaded APK and then handing it to the package installer. The store test sets the brand to
 * Xiaomi and installs the brand's store package to switch between its two outcomes. The save tests
 * run saveFile in a MainScope coroutine and spin the main looper with awaitMain until it ends. One
 * feeds a full 5000-byte body; the other feeds a body that claims 5000 bytes but breaks off after
 * 3000.
 */
package com.welsalia.common.util

import android.content.pm.PackageInfo
import com.welsalia.common.TestApp
import com.welsalia.common.awaitMain
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.ForwardingSource
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import java.io.File
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class UpdateUtilTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun storeIntentGoesToTheBrandsStoreOnlyWhenInstalledElseToAnyStoreIfAsked() {
        ShadowBuild.setBrand("Xiaomi")
        // The brand's store package is not installed and no fallback was asked for, so the call
        // returns false and starts nothing.
        assertFalse(UpdateUtil.gotoPhoneBrandStore(app))
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(UpdateUtil.gotoPhoneBrandStore(app, gotoOtherAppStore = true))
        // With gotoOtherAppStore the intent carries no package, so any installed store may handle
        // it.
        assertNull(shadowOf(app).nextStartedActivity.`package`)

        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.xiaomi.market" })
        // Once com.xiaomi.market is installed, the intent targets it, and the market details URI
        // names jumpPackageName rather than the app's own package.
        assertTrue(UpdateUtil.gotoPhoneBrandStore(app, jumpPackageName = "com.other"))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.xiaomi.market", intent.`package`)
        assertEquals("market://details?id=com.other", intent.dataString)
    }

    @Test
    fun savedApkIsHandedToTheInstaller() {
        val apk = File(app.filesDir, "update_2.apk")
        // Keeps the last (current, total) pair the progress callback reported.
        var progress = 0L to 0L
        var done = false
        MainScope().launch {
            UpdateUtil.saveFile(app, ByteArray(5000).toResponseBody(), apk.path) { current, total -> progress = current to total }
            done = true
        }
        awaitMain { done }
        // The final callback reports the whole body: 5000 of 5000 bytes.
        assertEquals(5000L to 5000L, progress)
        assertEquals(5000L, apk.length())
        assertFalse(File("${apk.path}.tmp").exists())
        val install = shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        // The APK is handed over as a content URI under the authority packageName +
        // ".base.fileprovider", with files/ standing for filesDir, rather than as a file path.
        assertEquals("content://${app.packageName}.base.fileprovider/files/update_2.apk", install.dataString)
    }

    @Test
    fun aDownloadThatBreaksOffFailsAndLeavesNoFile() {
        val apk = File(app.filesDir, "update_3.apk")
        // Serves 3000 bytes, then throws IOException("reset") where it would report end of stream,
        // as a dropped connection would.
        val cut = object : ForwardingSource(Buffer().write(ByteArray(3000))) {
            override fun read(sink: Buffer, byteCount: Long) = super.read(sink, byteCount).also { if (it == -1L) throw IOException("reset") }
        }
        var result: Result<Unit>? = null
        // asResponseBody(null, 5000) declares 5000 bytes, more than the source holds; runCatching
        // keeps the failure so the test can inspect it.
        MainScope().launch { result = runCatching { UpdateUtil.saveFile(app, cut.buffer().asResponseBody(null, 5000), apk.path) } }
        awaitMain { result != null }
        assertTrue(result!!.exceptionOrNull() is IOException)
        // After the failure neither the temporary file nor the final file exists, and no installer
        // is started.
        assertFalse(File("${apk.path}.tmp").exists() || apk.exists())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
