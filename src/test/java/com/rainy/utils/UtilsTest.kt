/*
 * Exercises the top-level helpers under Robolectric once Utils has the application: app info,
 * starting an activity, EXIF-based bitmap rotation, saving to the media store, toasts, system bar
 * sizes and the dark theme. The last test runs a loopback socket that answers two requests with
 * only a Date header. It checks that GetNetworkTime reads that header, and that it returns 0 or
 * null once the socket is gone.
 */
package com.rainy.utils

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
import android.provider.MediaStore.MediaColumns
import androidx.exifinterface.media.ExifInterface
import com.rainy.base.WebAct
import com.rainy.utils.time.GetNetworkTime
import com.rainy.utils.top.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.*
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    /**
     * Utils.init must run before any helper here, since the tests call them without passing a
     * context; doing it in the field initializer covers every test method.
     */
    private val app = RuntimeEnvironment.getApplication().also { Utils.init(it) }

    @Test
    fun appInfoProcessAndStartingAnActivity() {
        assertEquals(listOf("门禁卡", "1.0", 1L, true),
            listOf(getAppName(), getAppVersionName(), getAppVersionCode(), isMainProcess()))
        startAct(WebAct::class.java) { it.putExtra("url", "u") }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebAct::class.java.name, started.component!!.className)
        assertEquals("u", started.getStringExtra("url"))
        // The helper is called without an activity context, so the started intent has to carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun bitmapTurnsByItsExifAndSavesToTheAlbum() {
        val bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888)
        val photo = File(app.filesDir, "p.jpg")
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(photo).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "6"); saveAttributes() }
        // Orientation 6 needs a quarter turn, so the 4×2 bitmap comes back as 2×4; a path with no
        // file yields null instead of an unturned bitmap.
        assertEquals(2 to 4, bitmap.rotate(photo.path)!!.let { it.width to it.height })
        assertNull(bitmap.rotate(File(app.filesDir, "none.jpg").path))

        val out = ByteArrayOutputStream()
        val uri = Uri.withAppendedPath(EXTERNAL_CONTENT_URI, "1")
        // The test expects the album insert to return the content uri with id 1, so the stream
        // registered for that uri captures what saveToAlbum writes, and its decoded width proves
        // the whole bitmap was written.
        shadowOf(app.contentResolver).registerOutputStream(uri, out)
        assertEquals(uri, bitmap.saveToAlbum("a.png", "rainy"))
        val values = shadowOf(app.contentResolver).insertStatements.single().contentValues
        assertEquals(listOf("a.png", "image/png", "Pictures/rainy"),
            listOf(MediaColumns.DISPLAY_NAME, MediaColumns.MIME_TYPE, MediaColumns.RELATIVE_PATH).map { values.getAsString(it) })
        assertEquals(4, BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size()).width)
    }

    @Test
    fun toastFromAnyThreadAndSystemBars() {
        ToastUtil.toast("主线程")
        assertEquals("主线程", ShadowToast.getTextOfLatestToast())
        thread { ToastUtil.toast("后台") }.join()
        // A toast from a background thread reaches the main looper as a posted task, so the looper
        // must be idled before the toast text can be read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("后台", ShadowToast.getTextOfLatestToast())
        assertTrue(SystemUiUtil.getStateBarHeight() > 0 && SystemUiUtil.getNavBarHeight() > 0)
        assertFalse(SystemUiUtil.isDarkTheme())
        // Adding the night qualifier changes the configuration's UI mode, which is what
        // isDarkTheme reads after the change.
        RuntimeEnvironment.setQualifiers("+night")
        assertTrue(SystemUiUtil.isDarkTheme())
    }

    @Test
    fun networkTimeIsTheSitesDateHeaderElseNullOrZero() {
        // Port 0 picks a free port, and the loopback address keeps the fake site local; a backlog
        // of 2 matches the two requests it serves.
        val site = ServerSocket(0, 2, InetAddress.getLoopbackAddress())
        val answering = thread {
            // Exactly two connections are accepted, one for getWebsiteDate and one for
            // getWebsiteDatetime; use then closes the socket, so later calls find nothing
            // listening.
            site.use { repeat(2) { site.accept().use { s ->
                val reader = s.getInputStream().bufferedReader()
                // The request headers are read up to the blank line before the reply goes out, so
                // the client is not answered mid-request.
                while (reader.readLine().isNotEmpty()) Unit
                s.getOutputStream().write("HTTP/1.1 204 No Content\r\nDate: Sat, 10 Feb 2024 12:00:00 GMT\r\n\r\n".toByteArray())
            } } }
        }
        val url = "http://127.0.0.1:${site.localPort}/"
        // The expected value is the Date header's instant in epoch milliseconds, and the formatted
        // call gives the same day in the pattern passed.
        assertEquals(1_707_566_400_000L, GetNetworkTime.getWebsiteDate(url))
        assertEquals("2024-02-10", GetNetworkTime.getWebsiteDatetime(url, "yyyy-MM-dd"))
        answering.join() // the site is closed now
        assertEquals(0L, GetNetworkTime.getWebsiteDate(url))
        assertNull(GetNetworkTime.getWebsiteDatetime(url))
    }
}
