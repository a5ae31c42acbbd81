/*
 * A title bar view that inflates its data-binding layout into itself and exposes the binding.
 * Callers set the title, icon and colour through that binding. The init block gives the back icon
 * and title colour their starting values, which later writes to the binding replace.
 */
package com.rainy.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.rainy.ui_view.R
import com.rainy.ui_view.databinding.ViewActionBarBinding

/**
 *  Description: 标题栏: back image and title, set through [binding] (see ActionBarAdapter)
 */
class ActionBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This initializer runs before the init block below, so the binding exists when init writes to
     * it.
     */
    val binding: ViewActionBarBinding = ViewActionBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.icon = R.mipmap.view_action_back
        binding.titleColor = ContextCompat.getColor(context, R.color.ui_view_title)
    }
}
