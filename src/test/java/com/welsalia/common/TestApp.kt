package com.welsalia.common

import android.os.Looper
import apiserver.ApiServer
import com.welsalia.common.di.AhzyModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/** The library's application, with Koin on the server replacement's MainApi. */
class TestApp : AhzyApplication(), IAhzyParamsProvider {
    override val isDebug = false
    override val packetSha = "test-sha"
    override val versionCode = 1
    override fun getTopOnAppId() = "topon"

    override fun onCreate() {
        ApiServer.start()
        super.onCreate()
        // startKoin throws when Koin is already running, as super.onCreate may leave it; stopping
        // first lets this start replace it with these two modules.
        stopKoin()
        startKoin {
            androidContext(this@TestApp)
            modules(AhzyModule.netModule, AhzyModule.viewModelModule)
        }
    }

    // Robolectric ends each test with it: Koin is left to the next test's own start
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}

/** Runs the main looper until [done], for at most 5 s. */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        // The pause lets network threads advance; idle only runs work already posted to the main
        // looper.
        Thread.sleep(10)
    }
}
