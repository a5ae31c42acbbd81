package com.rainy.ktx

import android.app.Activity
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * xhdpi gives a density of 2, which the expected numbers rest on.
 */
@Config(qualifiers = "xhdpi")
@RunWith(RobolectricTestRunner::class)
class ViewKTXTest {
    @Test
    fun sizesFollowTheScreenDensity() {
        // At density 2, 10 dp is 20 px and 21 px is 10.5 dp, rounded to 11 in the Int form. The sp
        // values match the dp values at the default font scale.
        assertEquals(listOf(20, 11, 20, 11), listOf(10.dp2px(), 21.px2dp(), 10.sp2px(), 21.px2sp()))
        // The Float forms keep the fraction, so 21 px is 10.5 dp.
        assertEquals(listOf(20f, 10.5f), listOf(10f.dp2px(), 21f.px2dp()))
    }

    @Test
    fun animScaleGrowsThenReturns() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity).also { activity.setContentView(it) }
        val seen = mutableListOf<Float>()
        // animScale is asked to grow the view to 1.5 over 100 ms.
        view.animScale(1.5f, 100L)
        // The listener is added after animScale to sample scaleX on each animation frame.
        view.animate().setUpdateListener { seen += view.scaleX }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The peak sampled is exactly 1.5.
        assertEquals(1.5f, seen.max())
        // Both axes end back at 1.
        assertEquals(1f to 1f, view.scaleX to view.scaleY)
    }
}
