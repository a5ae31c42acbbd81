/*
 * Static Data Binding adapters that copy each SettingItem XML attribute straight into a field of
 * the item's binding, or onto the background of its cl view. Title and detail accept a literal
 * String or a string resource id. Three boolean attributes hide the line, image and right-hand
 * part.
 */
package com.rainy.ui.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter

/**
 *  Description: 设置 Item 栏 dataBinding适配器
 */
object SettingItemAdapter {

    @BindingAdapter("detail")
    @JvmStatic
    fun SettingItem.setDetail(into: String) {
        binding.detail = into
    }

    @BindingAdapter("detail")
    @JvmStatic
    fun SettingItem.setDetail(@StringRes res: Int) {
        binding.detail = resources.getString(res)
    }

    @BindingAdapter("icon")
    @JvmStatic
    fun SettingItem.setIcon(@DrawableRes icon: Int) {
        binding.icon = icon
    }

    @BindingAdapter("title")
    @JvmStatic
    fun SettingItem.setTitle(into: String) {
        binding.title = into
    }

    @BindingAdapter("title")
    @JvmStatic
    fun SettingItem.setTitle(@StringRes res: Int) {
        binding.title = resources.getString(res)
    }

    /**
     * The binding field for the line is named isGone, not goneLine, unlike goneImage and goneRight
     * below.
     */
    @BindingAdapter("gone_line")
    @JvmStatic
    fun SettingItem.setGoneLine(isGone: Boolean) {
        binding.isGone = isGone
    }

    @BindingAdapter("gone_image")
    @JvmStatic
    fun SettingItem.setGoneImage(isGone: Boolean) {
        binding.goneImage = isGone
    }

    @BindingAdapter("gone_right")
    @JvmStatic
    fun SettingItem.setGoneRight(isGone: Boolean) {
        binding.goneRight = isGone
    }

    @BindingAdapter("title_color")
    @JvmStatic
    fun SettingItem.setTitleColor(color: Int) {
        binding.titleColor = color
    }

    @BindingAdapter("desc_color")
    @JvmStatic
    fun SettingItem.setDescColor(color: Int) {
        binding.descColor = color
    }

    @BindingAdapter("line_color")
    @JvmStatic
    fun SettingItem.setLineColor(color: Int) {
        binding.lineColor = color
    }

    @BindingAdapter("background_color")
    @JvmStatic
    fun SettingItem.setBgColor(color: Int) {
        // background_color and background_res both write cl's background, so when both are bound,
        // whichever adapter runs last decides it.
        binding.cl.setBackgroundColor(color)
    }

    @BindingAdapter("background_res")
    @JvmStatic
    fun SettingItem.setBgRes(@DrawableRes res: Int) {
        binding.cl.setBackgroundResource(res)
    }
}
