/*
 * Checks two dialog builders shown from a FragmentActivity. commonDialog inflates a layout with a
 * bind callback, registers under its tag, and ignores back when setCanceledOnBackPressed(false)
 * but closes on back by default. sweetDialog builds rows, with lines between them when
 * setShowLine(true), and runs each row's action, closing the sheet only for rows that ask to
 * dismiss.
 */
package com.rainy.dialog

import android.os.Looper
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * This covers the calls to Dialog.onBackPressed below.
 */
@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class DialogTest {

    /**
     * The activity is set up so its fragment manager can show dialog fragments.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun commonDialogShowsItsLayoutAndKeepsTheBackPressRule() {
        val dialog = commonDialog {
            setCanceledOnBackPressed(false)
            // The bind callback receives the inflated view and the dialog. The dialog may be null,
            // hence the ?. on dismiss.
            setLayoutRes(android.R.layout.simple_list_item_1) { view, dialog ->
                view.findViewById<TextView>(android.R.id.text1).setOnClickListener { dialog?.dismiss() }
            }
            setGravity(Gravity.CENTER)
            setTag("custom")
        }
        dialog.show(activity)
        idle()
        // Once shown, the fragment holds the platform Dialog that the checks below drive.
        val window = dialog.dialog!!
        assertTrue(window.isShowing)
        // The tag given to the builder is the one the fragment was added under.
        assertEquals(dialog, activity.supportFragmentManager.findFragmentByTag("custom"))

        // Back is pressed directly on the Dialog, and the false setting keeps it open.
        window.onBackPressed()
        idle()
        assertTrue(window.isShowing)

        // The click listener set in the bind callback is the only way this dialog is closed.
        window.findViewById<TextView>(android.R.id.text1).performClick()
        idle()
        assertFalse(window.isShowing)

        // by default back closes the dialog
        val closable = commonDialog { setLayoutRes(android.R.layout.simple_list_item_1) { _, _ -> } }
        closable.show(activity)
        idle()
        val closableWindow = closable.dialog!!
        // Without setCanceledOnBackPressed, back closes the dialog.
        closableWindow.onBackPressed()
        idle()
        assertFalse(closableWindow.isShowing)
    }

    @Test
    fun sweetDialogRowRunsItsActionAndDismissesWhenAsked() {
        var kept = 0
        var deleted = 0
        val sheet = sweetDialog {
            // With dismiss = false the action runs but the sheet stays up.
            addItem("保留", dismiss = false) { kept++ }
            // This row is expected to close the sheet after its action, unlike 保留.
            addItem("删除", 0f, Color.RED, Color.WHITE, 0, null, true, null) { deleted++ }
            setShowLine(true)
        }
        sheet.show(activity)
        idle()
        val window = sheet.dialog!!
        // rows with a line between them: 保留, line, 删除
        val rows = (sheet.requireView() as ViewGroup).getChildAt(0) as ViewGroup
        assertEquals(3, rows.childCount)

        rows.getChildAt(0).performClick()
        idle()
        assertEquals(1, kept)
        // Only the counter changed, and the window is still showing.
        assertTrue(window.isShowing)

        // The line occupies index 1, so 删除 sits at index 2.
        val delete = rows.getChildAt(2) as TextView
        assertEquals("删除", delete.text)
        delete.performClick()
        idle()
        assertEquals(1, deleted)
        assertFalse(window.isShowing)
    }
}
