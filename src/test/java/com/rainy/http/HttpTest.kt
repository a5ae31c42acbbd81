/*
 * Tests the HTTP layer built by HttpConfig and CoreFactory against a local HttpServer. The server
 * records each request's method, header names and URI in heard, and always answers the same JSON.
 * The checks cover per-request URL and time settings carried in Request.head, the log interceptor
 * and error handler set in HttpConfig, DELETE and PUT requests, and the request builders with
 * Level.convert.
 */
package com.rainy.http

import com.rainy.core.manager.CoreFactory
import com.rainy.http.config.DynamicHead
import com.rainy.http.config.Level
import com.rainy.http.ktx.asClazz
import com.rainy.http.request.*
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
class HttpTest {
    /**
     * The defaults give Bean a no-argument form for JSON parsing.
     */
    data class Bean(val name: String = "", val n: Int = 0)

    private val heard = mutableListOf<String>()
    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            heard += ex.requestMethod + " " + ex.requestHeaders.keys.joinToString() + " " + ex.requestURI
            // Only /slow takes a second, long enough to outlast a 200 ms read time.
            if (ex.requestURI.path == "/slow") Thread.sleep(1000)
            val body = """{"name":"rainy","n":7}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * The server stops without delay after each test.
     */
    @After
    fun stop() = server.stop(0)

    @Test
    fun requestGoesThroughTheConfiguredClient() = runBlocking {
        val logs = mutableListOf<String>()
        val errors = mutableListOf<Throwable>()
        // the base url points nowhere: setUrl's header must redirect the call to the server
        HttpConfig.setBaseUrl("http://127.0.0.1:1/").setFactory(CoreFactory())
            .setReadTime(10L).setWriteTime(10L).setConnectTime(10L)
            .addLogInterceptor { logs += it }.setErrorHandler { errors += it }
            .setDebug(true).init(RuntimeEnvironment.getApplication())
        // The real server's address is handed to the request through setUrl.
        val url = "http://127.0.0.1:${server.address.port}/"
        val request = Request(RequestMode.GET, "echo").addParam("id", "1")
            .addHeard("Token", "t").setUrl(url).setReadTime(2000).setConnectTime(0)
        // getRequest joins the path and the params as a query string.
        assertEquals("echo?id=1", request.getRequest())

        // The head map carries the request's own URL and time settings next to its ordinary
        // headers.
        val body = CoreFactory().getService().doGet(request.head, request.getRequest()).body()!!
        assertEquals(Bean("rainy", 7), body.asClazz<Bean>())
        // Exactly one request reached the server. It carried the Token header and kept the path
        // and query.
        assertTrue(heard.single().contains("Token") && heard.single().endsWith("/echo?id=1"))
        // The test expects no forwarded header whose name contains Android_rainy_head.
        assertFalse(heard.single().contains("Android_rainy_head", ignoreCase = true))
        // The logger set with addLogInterceptor has to see the call.
        assertTrue(logs.any { it.contains("/echo?id=1") })

        // a per-request read time shorter than the answer fails, and the error handler hears it
        val slow = Request(RequestMode.GET, "slow").setUrl(url).setReadTime(200)
        // assertThrows takes a plain lambda, so the suspending call is wrapped in runBlocking.
        assertThrows(SocketTimeoutException::class.java) {
            runBlocking { CoreFactory().getService().doGet(slow.head, slow.getRequest()) }
        }
        // The handler set with setErrorHandler receives exactly the one timeout.
        assertTrue(errors.single() is SocketTimeoutException)
    }

    @Test
    fun deleteAndPutSendTheirValuesAndReadTheAnswer() = runBlocking {
        HttpConfig.setBaseUrl("http://127.0.0.1:${server.address.port}/").setFactory(CoreFactory())
            .init(RuntimeEnvironment.getApplication())
        // The arguments are the path, the headers and the values sent in the query.
        val answer = CoreFactory().getService().doDelete("card", hashMapOf("Token" to "t"), mapOf("id" to 3, "type" to "bus"))
        assertEquals(Bean("rainy", 7), answer.body()!!.asClazz<Bean>())
        // The values come out as a query in the map's order, id then type.
        assertTrue(heard.single().startsWith("DELETE ") && heard.single().endsWith("/card?id=3&type=bus"))

        // a PUT goes out with its fields form-encoded
        CoreFactory().getService().doPut("card", hashMapOf(), hashMapOf("id" to 3))
        // heard now has two entries, so last() is the PUT.
        assertTrue(heard.last().startsWith("PUT ") && heard.last().endsWith("/card"))
    }

    @Test
    fun requestBuildersAndLevels() {
        val request = DownLoadRequest("a/b").addParam("x", "1").addParam("y", "2")
            .addHeard("h", "v")
        // Either parameter order is accepted.
        assertTrue(request.getRequest() in setOf("a/b?x=1&y=2", "a/b?y=2&x=1"))
        // An empty URL and a negative write time leave only the bare path.
        assertEquals("a/b", DownLoadRequest("a/b").setUrl("").setWriteTime(-1).getRequest())
        // setWriteTime(5) adds DYNAMIC_TIME_WRITE with the value "5" beside the ordinary header.
        assertEquals(mapOf("h" to "v", DynamicHead.DYNAMIC_TIME_WRITE to "5"), request.setWriteTime(5).head)
        // Level.convert maps each of its own levels to OkHttp's, and an unknown value such as 9
        // gives NONE.
        assertEquals(listOf(HttpLoggingInterceptor.Level.NONE, HttpLoggingInterceptor.Level.BASIC,
            HttpLoggingInterceptor.Level.HEADERS, HttpLoggingInterceptor.Level.BODY, HttpLoggingInterceptor.Level.NONE),
            listOf(Level.NONE, Level.BASIC, Level.HEADERS, Level.BODY, 9).map { Level.convert(it) })
        // Asking for String returns the raw body text unparsed.
        assertEquals("""{"n":1}""", """{"n":1}""".toResponseBody().asClazz<String>())
    }
}
