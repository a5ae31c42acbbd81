/*
 * Covers two utility paths. invokeInflate finds a binding class from a type argument declared
 * further up the superclass chain and calls its static inflate. IntentStarter and DeviceUtil are
 * checked for the extras, the flags and the clipboard text they pass to the platform.
 */
package com.welsalia.base.util

import android.content.ClipboardManager
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.fenvodor.accesscard.R
import com.welsalia.base.arch.list.BankListBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The binding type is the second type argument of Pair2, two levels above the anonymous object, so
 * invokeInflate cannot read it from the direct superclass.
 */
open class Pair2<A, B>
open class BindingHolder<X> : Pair2<X, BankListBinding>()

@RunWith(RobolectricTestRunner::class)
class UtilTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun invokeInflateFindsTheBindingArgumentUpTheHierarchy() {
        // Here the first type argument is String, so finding the binding depends on matching the
        // ViewBinding type, not on its position.
        val binding: BankListBinding = invokeInflate(object : BindingHolder<String>() {}, LayoutInflater.from(activity), null)
        assertNotNull(binding.root.findViewById<View>(R.id.appPageStateContainer))
    }

    @Test
    fun startActivityCarriesDataAndFlagsAndTheClipboardTakesText() {
        IntentStarter.create(activity).withData("time", "10:00").withData("ok", true)
            .withFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).startActivity(FragmentActivity::class.java)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("10:00", intent.getStringExtra("time"))
        assertEquals(true, intent.getBooleanExtra("ok", false))
        // The flags equal CLEAR_TOP exactly, which shows that starting from an activity adds no
        // other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.flags)

        DeviceUtil.setClipboardText("6222", activity)
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // The text is expected as the first item of the primary clip.
        assertEquals("6222", clipboard.primaryClip!!.getItemAt(0).text)
    }
}
