/*
 * Data Binding adapter that lets a layout attach a callback which receives an EditText's whole
 * text after every edit.
 */
package com.rainy.databinding.editText

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.databinding.BindingAdapter
import kotlin.jvm.JvmStatic

object EditTextViewDataBinding {

    private const val TAG = "EditTextViewDataBinding"

    @BindingAdapter("android:addTextChangedListener")
    @JvmStatic
    fun EditText.addChangedListener(action: (String) -> Unit) {
        this.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only the after-change hook reports, and "$s" turns the Editable into a String,
            // giving "null" when s is null.
            override fun afterTextChanged(s: Editable?) {
                action.invoke("$s")
            }
        })
    }
}
