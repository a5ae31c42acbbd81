/*
 * Exercises MainApi as provideRetrofit builds it with the MoshiBase instance, against ApiServer
 * and without Robolectric. Koin holds only an Application bound to the private App, which also
 * supplies the IAhzyParamsProvider values. The tests cover three things: the ad-switch list,
 * feedback storage, and an error envelope surfacing as AhzyApiException. The last one needs a
 * phone-code login first to obtain a token.
 */
package com.welsalia.common.net

import android.app.Application
import apiserver.ApiServer
import com.welsalia.common.IAhzyParamsProvider
import com.welsalia.common.data.bean.AdOptionInfo
import com.welsalia.common.data.bean.Feedback
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.SendPhoneCodeReq
import com.welsalia.common.di.MoshiBase
import com.welsalia.common.di.provideRetrofit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** MainApi as AhzyModule builds it, against the server replacement. */
class MainApiTest {

    /**
     * Plain Application implementing the params provider; it is never attached to a context, so
     * only its constant values are usable.
     */
    private class App : Application(), IAhzyParamsProvider {
        override val isDebug = false
        override val packetSha = "sha"
        override val versionCode = 1
        override fun getTopOnAppId() = "topon"
    }

    private lateinit var api: MainApi

    @Before
    fun setUp() {
        ApiServer.start()
        // setUp starts Koin and tearDown stops it, because startKoin fails while another Koin
        // instance is running.
        startKoin { modules(module { single<Application> { App() } }) }
        api = provideRetrofit(MoshiBase.getInstance()).create(MainApi::class.java)
    }

    @After
    fun tearDown() {
        stopKoin()
        ApiServer.reset()
    }

    @Test
    fun switchTurnedOnComesBack() = runBlocking<Unit> {
        ApiServer.setSwitch("reward_read_card", true, "x")
        val options = api.getAdOptionInfo("sha", 1, "vivo", "device", 0L).options
        // An enabled switch comes back with status "1" and its extra.
        assertEquals(AdOptionInfo.AdOption("reward_read_card", "1", "x"), options.first { it.name == "reward_read_card" })
        // native_mine was never set, yet it is in the list with status "0", so the server returns
        // switches that are off too.
        assertEquals("0", options.first { it.name == "native_mine" }.status)
    }

    @Test
    fun feedbackIsStored() = runBlocking<Unit> {
        api.feedback(Feedback("读不出卡号", "13800000000"))
        assertEquals(listOf(mapOf("content" to "读不出卡号", "contact" to "13800000000")), ApiServer.feedbacks())
    }

    @Test
    fun errorEnvelopeThrowsWithItsCode() = runBlocking<Unit> {
        val uuid = api.sendPhoneCode(SendPhoneCodeReq("13800000000", "sign")).uuid
        // The SMS code is read straight from ApiServer using the uuid that sendPhoneCode returned.
        val login = api.phoneCodeLogin(LoginReq("PHONE", "13800000000", ApiServer.smsCode(uuid), uuid))
        // NetConfig.COMMON_HEADERS is global, so this token applies to every later request until
        // it is changed.
        NetConfig.COMMON_HEADERS["Authorization"] = login.token
        assertEquals(login.user.id, api.getUserInfo().id)

        NetConfig.COMMON_HEADERS["Authorization"] = null
        // Without a token, getUserInfo gets an error envelope. The inner runBlocking is needed
        // because assertThrows takes a block that cannot suspend.
        val error = assertThrows(AhzyApiException::class.java) { runBlocking { api.getUserInfo() } }
        assertEquals(401, error.code)
        // The exception carries the envelope's code (401) and its message unchanged.
        assertEquals("请先登录", error.message)
    }
}
