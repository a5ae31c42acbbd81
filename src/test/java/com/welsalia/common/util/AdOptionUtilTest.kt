/*
 * Shows that AdOptionUtil answers from what it last loaded, not from the server directly. A switch
 * set at ApiServer reads as off, with no extra, until load() runs. tearDown resets the server and
 * loads again, so no switch stays cached for other tests.
 */
package com.welsalia.common.util

import apiserver.ApiServer
import com.welsalia.common.TestApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class AdOptionUtilTest {

    @After
    fun tearDown() {
        ApiServer.reset()
        runBlocking { AdOptionUtil.load() }
    }

    @Test
    fun aSwitchIsOnOnlyOnceTheServerReportsIt() = runBlocking {
        ApiServer.setSwitch("native_mine", true, "extra")
        // The server already has the switch on, but nothing has been loaded since, so the cached
        // answer is still off.
        assertFalse(AdOptionUtil.adIsShow("native_mine"))
        assertNull(AdOptionUtil.extraValue("native_mine"))

        AdOptionUtil.load()
        assertTrue(AdOptionUtil.adIsShow("native_mine"))
        assertEquals("extra", AdOptionUtil.extraValue("native_mine"))
        // Both a known switch left off and a name the server never reports read as off.
        assertFalse(AdOptionUtil.adIsShow("native_card_package"))
        assertFalse(AdOptionUtil.adIsShow("no_such_switch"))
    }
}
