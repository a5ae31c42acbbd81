/*
 * Checks HomeTabActivity's four tabs and the events around them. A tap switches the tab and adds
 * the fragment tagged with the tab's label. A tap on the tab already shown posts
 * TabDoubleClickEvent, and a posted ChangeTabEvent switches the tab. The two empty shadow classes
 * let the framework's own TabHost and TabSpec code run; other tests reuse them through @Config.
 */
package com.fenvodor.accesscard.module.home

import android.widget.TabHost
import android.widget.TextView
import android.os.Looper
import com.fenvodor.accesscard.AppTestRule
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.data.event.ChangeTabEvent
import com.fenvodor.accesscard.data.event.TabDoubleClickEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HomeTabActivityTest.FrameworkTabHost::class, HomeTabActivityTest.FrameworkTabSpec::class])
class HomeTabActivityTest {

    /** Robolectric's ShadowTabHost keeps tab indicators out of the TabWidget; this runs the framework's own TabHost. */
    @Implements(TabHost::class)
    class FrameworkTabHost : ShadowViewGroup()

    /**
     * Empty like FrameworkTabHost, so TabSpec's framework code runs as well.
     */
    @Implements(TabHost.TabSpec::class)
    class FrameworkTabSpec

    @get:Rule
    val rule = AppTestRule()

    /**
     * Positions from TabDoubleClickEvent, recorded only while this object is registered.
     */
    private val doubleClicks = mutableListOf<Int>()

    @Subscribe
    fun onTabDoubleClick(event: TabDoubleClickEvent) {
        doubleClicks += event.tabPosition
    }

    @Test
    fun fourTabsSwitchOnTapAndOnChangeTabEvent() {
        val activity = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        val tabhost = activity.mViewBinding.tabhost
        val tabs = tabhost.tabWidget
        assertEquals(listOf("首页", "卡包", "记录", "我的"),
            (0 until tabs.tabCount).map { tabs.getChildTabViewAt(it).findViewById<TextView>(R.id.tvTabText).text.toString() })
        tabs.getChildTabViewAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, tabhost.currentTab)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("卡包"))

        // Registered after the first tap, so only the second tap on tab 1, which is then current,
        // can be recorded.
        EventBus.getDefault().register(this)
        tabs.getChildTabViewAt(1).performClick()
        // A tap on the tab already shown posts its position instead of switching.
        assertEquals(listOf(1), doubleClicks)

        EventBus.getDefault().post(ChangeTabEvent(3))
        // No idle is needed: the switch has happened by the time post returns.
        assertEquals(3, tabhost.currentTab)
        // Unregistered so that events from later tests do not reach this object.
        EventBus.getDefault().unregister(this)
    }
}
