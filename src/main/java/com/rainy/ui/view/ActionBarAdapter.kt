/*
 * Maps the ActionBar's XML binding attributes onto its binding's fields: title text or string
 * resource, icon, a dark or light colour scheme, and a back-button click action.
 */
package com.rainy.ui.view

import android.graphics.Color
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import com.rainy.ui_view.R

/**
 *  Description: ActionBar 适配器
 *  Data Binding Adapter
 */
object ActionBarAdapter {

    @BindingAdapter("title")
    @JvmStatic
    fun ActionBar.setTitle(into: String) {
        binding.title = into
    }

    @BindingAdapter("title")
    @JvmStatic
    fun ActionBar.setTitle(@StringRes res: Int) {
        binding.title = resources.getString(res)
    }

    @BindingAdapter("icon")
    @JvmStatic
    fun ActionBar.setIcon(@DrawableRes icon: Int) {
        binding.icon = icon
    }

    @BindingAdapter("isDark")
    @JvmStatic
    fun ActionBar.isDark(isDark: Boolean) {
        // Dark gives a white title and light gives #333333, but both set the same back icon, so
        // whichever of isDark and icon is applied last decides the icon.
        if (isDark) {
            binding.titleColor = Color.WHITE
            binding.icon = R.mipmap.view_action_back
        } else {
            binding.titleColor = Color.parseColor("#333333")
            binding.icon = R.mipmap.view_action_back
        }
    }

    @BindingAdapter("back")
    @JvmStatic
    fun ActionBar.setBack(action: () -> Unit) {
        // Each binding replaces the back image's earlier click listener.
        binding.viewActionBarImgBack.setOnClickListener { action() }
    }
}
