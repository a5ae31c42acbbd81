/*
 * Checks that NativeAdHelper.show renders exactly one ad view into the given ATNativeAdView, sized
 * to the width passed in. Here 300 becomes the child's layout width; the two null arguments are
 * not exercised.
 */
package com.welsalia.topon.module.nativee

import androidx.fragment.app.FragmentActivity
import com.anythink.nativead.api.ATNativeAdView
import com.welsalia.topon.module.common.PageState
import com.welsalia.topon.module.common.PageStateProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeAdHelperTest {

    @Test
    fun rendersIntoContainerAtGivenWidth() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = ATNativeAdView(activity)
        // The provider fixes the page state at FOREGROUND, so the helper is in a state to render.
        NativeAdHelper(activity, object : PageStateProvider {
            override fun getPageState() = PageState.FOREGROUND
        }).show("p1", container, 300, null, null)
        assertEquals(1, container.childCount)
        // The width argument ends up as the rendered child's layout width, not the container's.
        assertEquals(300, container.getChildAt(0).layoutParams.width)
    }
}
