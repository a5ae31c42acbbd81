/*
 * Checks that addChangedListener hands its action the whole text after each change.
 */
package com.rainy.databinding.editText

import android.widget.EditText
import com.rainy.databinding.editText.EditTextViewDataBinding.addChangedListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EditTextViewDataBindingTest {
    @Test
    fun everyEditReachesTheAction() {
        val edit = EditText(RuntimeEnvironment.getApplication())
        val heard = mutableListOf<String>()
        edit.addChangedListener { heard += it }
        edit.setText("门禁")
        edit.append("卡")
        // Both setText and append trigger the action, and append reports the full text "门禁卡", not
        // just the added character.
        assertEquals(listOf("门禁", "门禁卡"), heard)
    }
}
