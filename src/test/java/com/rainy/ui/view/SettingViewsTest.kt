/*
 * Tests SettingItem, SettingSwitch and ActionBar through their adapter objects. The setters are
 * members of those objects, so they are called inside with(...). executePendingBindings applies
 * what was set before the bound views are read.
 */
package com.rainy.ui.view

import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.View
import androidx.core.content.ContextCompat
import com.rainy.ui_view.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingViewsTest {
    // the app's AppCompat theme, as in its activities (SwitchCompat takes its thumb and track from it)
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun settingItemShowsWhatItsAdapterSets() {
        // The themed context is needed because SwitchCompat takes its thumb and track from
        // AppCompat attributes.
        val item = SettingItem(context)
        with(SettingItemAdapter) {
            item.setTitle("清除缓存")
            item.setDetail("12 MB")
            item.setTitleColor(Color.RED)
            item.setGoneLine(true)
            item.setGoneRight(true)
        }
        val b = item.binding
        // The setters take effect only after the pending bindings run.
        b.executePendingBindings()
        assertEquals("清除缓存", b.tvTitle.text.toString())
        assertEquals("12 MB", b.tvDetail.text.toString())
        assertEquals(Color.RED, b.tvTitle.currentTextColor)
        // Only the title color was set, so the detail keeps ui_view_desc.
        assertEquals(ContextCompat.getColor(context, R.color.ui_view_desc), b.tvDetail.currentTextColor)
        assertEquals(View.GONE, b.viewLine.visibility)
        assertEquals(View.GONE, b.imgRight.visibility)
        // Nothing hid the icon, so it stays visible.
        assertEquals(View.VISIBLE, b.imgIcon.visibility)
    }

    @Test
    fun switchReportsOnlyUserChangesAndActionBarBackClicks() {
        val sw = SettingSwitch(context)
        val changes = mutableListOf<Boolean>()
        with(SettingSwitchAdapter) {
            sw.setChecked(true)
            sw.setChange { changes += it }
            sw.setThumbColor(Color.RED, Color.GRAY)
        }
        sw.binding.executePendingBindings()
        val button = sw.binding.settingSwitch
        assertTrue(button.isChecked)
        assertEquals(emptyList<Boolean>(), changes) // set by the binding, not pressed
        // Marking the button pressed makes this click count as the user's, which the test expects
        // to be reported.
        button.isPressed = true
        button.performClick()
        // The click turns the switch from true to false, and only that one change is heard.
        assertEquals(listOf(false), changes)

        val bar = ActionBar(context)
        var backs = 0
        with(ActionBarAdapter) {
            bar.setTitle("设置")
            bar.setBack { backs++ }
        }
        bar.binding.executePendingBindings()
        assertEquals("设置", bar.binding.viewActionBarTvTitle.text.toString())
        assertNotNull(bar.binding.viewActionBarImgBack.drawable)
        // Clicking the back image runs the action set with setBack exactly once.
        bar.binding.viewActionBarImgBack.performClick()
        assertEquals(1, backs)
    }
}
