/*
 * A settings row with a switch. It inflates its data-binding layout into itself and exposes the
 * binding, through which callers set the icon, title and switch. Only the title and line colours
 * get defaults here.
 */
package com.rainy.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.rainy.ui_view.R
import com.rainy.ui_view.databinding.ViewSettingSwitchBinding

/**
 *  Description: 开关设置栏: icon, title, switch and bottom line, set through [binding]
 *  (see SettingSwitchAdapter)
 */
class SettingSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ViewSettingSwitchBinding = ViewSettingSwitchBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // There is no detail text in this row, so unlike SettingItem no description colour is set.
        binding.titleColor = ContextCompat.getColor(context, R.color.ui_view_title)
        binding.lineColor = ContextCompat.getColor(context, R.color.ui_view_line)
    }
}
