/*
 * Static Data Binding adapters for SettingSwitch: most copy an attribute into the switch's
 * binding, and the rest attach a change callback or tint the switch's drawables. onChange only
 * forwards changes made while the switch is being pressed. Two pairs of colours build two-state
 * ColorStateLists, one tinting the thumb drawable and one the track drawable.
 */
package com.rainy.ui.view

import android.content.res.ColorStateList
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.toColorInt
import androidx.databinding.BindingAdapter

/**
 *  Description: SettingSwitch Data Binding Adapter
 *  开关设置栏
 */
object SettingSwitchAdapter {

    @BindingAdapter("title")
    @JvmStatic
    fun SettingSwitch.setTitle(into: String) {
        binding.title = into
    }

    @BindingAdapter("title")
    @JvmStatic
    fun SettingSwitch.setTitle(@StringRes res: Int) {
        binding.title = resources.getString(res)
    }

    @BindingAdapter("icon")
    @JvmStatic
    fun SettingSwitch.setIcon(@DrawableRes icon: Int) {
        binding.icon = icon
    }

    @BindingAdapter("gone_image")
    @JvmStatic
    fun SettingSwitch.setGoneImage(isGone: Boolean) {
        binding.goneImage = isGone
    }

    @BindingAdapter("gone_line")
    @JvmStatic
    fun SettingSwitch.setGoneLine(isGone: Boolean) {
        binding.isGone = isGone
    }

    @BindingAdapter("title_color")
    @JvmStatic
    fun SettingSwitch.setTitleColor(color: Int) {
        binding.titleColor = color
    }

    @BindingAdapter("line_color")
    @JvmStatic
    fun SettingSwitch.setLineColor(color: Int) {
        binding.lineColor = color
    }

    /**
     * This writes the binding's checked field. Any resulting change does not reach onChange unless
     * the switch is pressed at that moment.
     */
    @BindingAdapter("checked")
    @JvmStatic
    fun SettingSwitch.setChecked(checked: Boolean) {
        binding.checked = checked
    }

    @BindingAdapter("background_color")
    @JvmStatic
    fun SettingSwitch.setBgColor(color: Int) {
        binding.cl.setBackgroundColor(color)
    }

    @BindingAdapter("background_res")
    @JvmStatic
    fun SettingSwitch.setBgRes(@DrawableRes res: Int) {
        binding.cl.setBackgroundResource(res)
    }

    /**
     * 监听开关按钮变化
     */
    @BindingAdapter("onChange")
    @JvmStatic
    fun SettingSwitch.setChange(action: (Boolean) -> Unit) {
        binding.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {  // 判断点击事件是否用户产生
                return@setOnCheckedChangeListener
            }
            action(isChecked)
        }
    }

    /**
     * With requireAll the adapter runs only when both attributes are bound. Data Binding passes
     * both values, so the default colours apply only to direct Kotlin calls.
     */
    @BindingAdapter("thumb_color", "track_color", requireAll = true)
    @JvmStatic
    fun SettingSwitch.setThumbColor(
        thumbColor: Int = "#FFFF6633".toColorInt(),
        trackColor: Int = "#FFf1f1f1".toColorInt()
    ) {
        // ColorStateList takes the first matching state set. A checked switch matches
        // state_checked and gets thumbColor. The empty set matches everything else, so an
        // unchecked switch gets trackColor; it must come last.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked), intArrayOf()
        )

        DrawableCompat.setTintList(
            binding.settingSwitch.thumbDrawable,
            ColorStateList(
                states, intArrayOf(
                    thumbColor,
                    trackColor
                )
            )
        )
    }

    @BindingAdapter("thumb_bg_color", "track_bg_color", requireAll = true)
    @JvmStatic
    fun SettingSwitch.setTrackColor(
        thumbColor: Int = "#4DFF6633".toColorInt(),
        trackColor: Int = "#4d2f2f2f".toColorInt()
    ) {
        // Same two-state scheme for the track drawable: thumbColor when checked, trackColor when
        // unchecked, despite the parameter names.
        DrawableCompat.setTintList(
            binding.settingSwitch.trackDrawable,
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked), intArrayOf()
                ), intArrayOf(
                    thumbColor,
                    trackColor
                )
            )
        )
    }
}
