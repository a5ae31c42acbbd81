/*
 * A settings row view that inflates its data-binding layout into itself and exposes the binding.
 * Callers set the row's content through that binding. Only colours get defaults here; the icon,
 * title and detail text stay empty until a caller sets them.
 */
package com.rainy.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.rainy.ui_view.R
import com.rainy.ui_view.databinding.ViewSettingItemBinding

/**
 *  Description: 设置 Item 栏: icon, title, detail, right arrow and bottom line, set through
 *  [binding] (see SettingItemAdapter)
 */
class SettingItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ViewSettingItemBinding = ViewSettingItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Title, detail and divider colours come from the module's colour resources, so a theme
        // can change them in one place.
        binding.titleColor = ContextCompat.getColor(context, R.color.ui_view_title)
        binding.descColor = ContextCompat.getColor(context, R.color.ui_view_desc)
        binding.lineColor = ContextCompat.getColor(context, R.color.ui_view_line)
    }
}
