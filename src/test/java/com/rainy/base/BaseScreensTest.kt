/*
 * Exercises two base pieces. The first is WebAct, opened through startWebAct after
 * BaseMVVMManager.init; the test builds it from the intent startWebAct queued. The second is the
 * navigation helpers on BaseFragment and View, checked against a three-destination graph in a
 * NavHostFragment. That test moves from 1 to 2 with arguments, then to 3, and back up to 2.
 */
package com.rainy.base

import android.graphics.Color
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.rainy.ktx.navigation
import com.rainy.utils.startWebAct
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun webScreenAfterInitShowsTitleAndPageUnderTransparentBars() {
        // init has to come before startWebAct, which starts the activity through the app set up
        // here.
        BaseMVVMManager.init(app)
        startWebAct("https://example.com/help", "帮助", isGoneActionBar = false)
        // The intent startWebAct queued on the app is taken here and replayed into WebAct.
        val controller = Robolectric.buildActivity(WebAct::class.java, shadowOf(app).nextStartedActivity)
        // setTheme is called on the controller's instance before setup, so the theme is in place
        // when onCreate builds the window.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar) // has a bar to hide
        val act = controller.setup().get()
        // A bar exists under this theme, so its being hidden shows that WebAct hid it.
        assertFalse(act.supportActionBar!!.isShowing)
        assertEquals(Color.TRANSPARENT, act.window.statusBarColor)
        // The page is the first child of the content frame. Its first child is the title bar,
        // whose second child is the title text, and its second child is the WebView.
        val page = act.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val title = (page.getChildAt(0) as ViewGroup).getChildAt(1) as TextView
        assertTrue(title.isShown && title.text == "帮助")
        assertEquals("https://example.com/help", shadowOf(page.getChildAt(1) as WebView).lastLoadedUrl)
    }

    @Test
    fun fragmentsAndViewsNavigateInTheHostsGraph() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val nav = host.navController
        // Destinations 1 to 3 all use BaseFragment, with 1 as the start.
        nav.graph = nav.createGraph(startDestination = 1) { (1..3).forEach { fragment<BaseFragment>(it) } }
        // The host marks the fragment on top as its primary navigation fragment, so this always
        // returns the current screen.
        fun current() = host.childFragmentManager.primaryNavigationFragment as BaseFragment
        idle()
        current().navigateUp() // at the start: stays
        assertEquals(1, nav.currentDestination!!.id)
        // The bundle travels to destination 2 and is read back from there at the end.
        current().navigation(2, bundleOf("id" to 7))
        idle()
        // The View form finds the NavController from the host's view, not from a fragment.
        host.requireView().navigation(3)
        idle()
        assertEquals(3, nav.currentDestination!!.id)
        current().navigateUp()
        idle()
        // Going up from 3 returns to 2, and 2 still holds the arguments it was opened with.
        assertEquals(2, nav.currentDestination!!.id)
        assertEquals(7, current().requireArguments().getInt("id"))
    }
}
