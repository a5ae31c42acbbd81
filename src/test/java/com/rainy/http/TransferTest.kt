/*
 * Tests file transfer against a local server that serves 40,000 bytes at /file.bin, answers 404
 * elsewhere, and keeps the last request body. Downloads go through doDownLoad, which runs
 * FileWorker under WorkManager. FileWorker fetches the file, reports progress 100, then waits on
 * the shared heard latch until the test's progress action counts it down, so progress is seen
 * before success. download polls the main looper until a non-Int event arrives or 10 s pass.
 * Uploads check that ProgressRequestBody sends the whole body and reports its progress.
 */
package com.rainy.http

import android.content.Context
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.work.*
import com.rainy.core.manager.CoreFactory
import com.rainy.http.request.DownLoadRequest
import com.rainy.http.request.doDownLoad
import com.rainy.http.response.*
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class TransferTest {
    private val app = RuntimeEnvironment.getApplication()
    // The payload is 40,000 bytes, each set to its index truncated to a byte.
    private val data = ByteArray(40_000) { it.toByte() }
    // The server handler overwrites this on every request.
    private var received = ByteArray(0)
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            received = ex.requestBody.readBytes()
            val ok = ex.requestURI.path == "/file.bin"
            // A length of -1 sends the 404 with no body.
            ex.sendResponseHeaders(if (ok) 200 else 404, if (ok) data.size.toLong() else -1)
            ex.responseBody.use { if (ok) it.write(data) }
        }
        start()
    }
    private val url = "http://127.0.0.1:${server.address.port}/"

    init { HttpConfig.setBaseUrl(url).setFactory(CoreFactory()).init(app) } // logs at BODY, as BaseAhzy's

    @After
    fun stop() = server.stop(0)

    /** The caller's worker that doDownLoad takes: fetches url into dest/name, telling its progress. */
    class FileWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork(): Result {
            // The test reads the URL, destination folder and file name from input data under this
            // prefix, and reports progress under it too.
            val key = "com.rainy.http.rxjava.download."
            // A range from byte 0 fetches the whole file. A missing body makes the work fail.
            val bytes = CoreFactory().getService().download("bytes=0-", inputData.getString(key + "url")!!)
                .execute().body()?.bytes() ?: return Result.failure()
            // get() blocks until the progress has been stored.
            setProgressAsync(Data.Builder().putInt(key + "progress", 100).build()).get()
            // Waits up to 5 s for the test's progress action, so success cannot overtake progress.
            heard.await(5, TimeUnit.SECONDS)
            File(inputData.getString(key + "dest"), inputData.getString(key + "name")!!).writeBytes(bytes)
            return Result.success()
        }
    }

    // The latch is counted once and shared by every run. Later awaits return at once, as in the
    // second download.
    companion object { val heard = CountDownLatch(1) }

    private fun download(path: String): List<Any> {
        val events = mutableListOf<Any>()
        // The worker class is handed in, and its input data carries the URL, dest and name.
        DownLoadRequest(url + path).doDownLoad(dest = app.filesDir.path, name = "a.bin", clazz = FileWorker::class.java)
            .apply {
                actionProgress = { events += it.progress; if (it.progress == 100) heard.countDown() }
                actionSuccess = { events += it.path }
                actionFailed = { events += it.throwable.message!! }
            }
        val end = System.currentTimeMillis() + 10_000
        // Int events are progress values. The wait ends once a path or an error message arrives.
        while (events.all { it is Int } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Progress values of 0 are dropped, so for example [0, 100, path] compares as [100, path].
        return events.filter { it != 0 }
    }

    @Test
    fun downloadByWorkManagerTellsProgressThenSuccessOrFailure() {
        // as a phone runs the manifest's WorkManager initializer
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // The file lands in filesDir under the name given.
        assertEquals(listOf(100, app.filesDir.path + "/a.bin"), download("file.bin"))
        // The 404 makes the worker fail, which reaches actionFailed with this message.
        assertEquals(listOf("work manager failed"), download("missing"))
        // finished work that WorkManager prunes is no longer watched
        WorkManager.getInstance(app).pruneWork().result.get()
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun uploadSendsTheWholeBodyAndEndsAtFullProgress() = runBlocking {
        var last: Any? = null
        // The callback receives bytes written, total bytes and a percent.
        val body = ProgressRequestBody("up", data.toRequestBody()) { current, total, p -> last = Triple(current, total, p) }
        // The server stores the body it receives in received.
        CoreFactory().getService().doBody("up", hashMapOf(), body)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(data.toList(), received.toList())
        // The last report is 40,000 of 40,000, which is 100 percent.
        assertEquals(Triple(40_000L, 40_000L, 100), last)

        // a body sent in one write tells its end on each writeTo, the logger's and the network's
        val told = mutableListOf<Int>()
        val small = ProgressRequestBody("up", ByteArray(100).toRequestBody()) { _, _, p -> told += p }
        repeat(2) { small.writeTo(Buffer()) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(100, 100), told)
    }
}
