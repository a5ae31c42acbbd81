/*
 * Checks that throttleClick lets one click through and drops any further click until the interval
 * has passed on the main looper clock.
 */
package com.rainy.databinding.view

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ViewBindingAdapterTest {

    @Test
    fun throttleClickDropsASecondClickInsideTheInterval() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        // null interval, as the generated bindings pass: the default 500 ms
        ViewBindingAdapter.throttleClick(view, { clicks++ }, null)

        view.performClick()
        // The second click comes at the same moment as the first, so it is dropped.
        view.performClick()
        assertEquals(1, clicks)

        // After 500 ms the window has closed, so the next click counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        view.performClick()
        assertEquals(2, clicks)
    }
}
