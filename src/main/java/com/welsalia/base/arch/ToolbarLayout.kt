/*
 * Stacks a toolbar above a page's content in a vertical LinearLayout. It returns both views so the
 * caller can install the layout as its view and keep the toolbar for later use.
 */
package com.welsalia.base.arch

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar

import com.welsalia.base.R

/**
 * Puts a toolbar in the theme's primary colour above [content]; with [needBackIcon] its back icon
 * calls [onBack].
 */
internal fun wrapWithToolbar(
    context: Context,
    content: View,
    needBackIcon: Boolean,
    onBack: () -> Unit
): Pair<View, Toolbar> {
    val toolbar = Toolbar(context).apply {
        val color = TypedValue()
        // With resolveRefs true a colour given as a reference is followed, so color.data holds the
        // colour value itself.
        context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, color, true)
        setBackgroundColor(color.data)
        setTitleTextColor(Color.WHITE)
        if (needBackIcon) {
            setNavigationIcon(R.mipmap.view_action_back)
            setNavigationOnClickListener { onBack() }
        }
    }
    val layout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Height 0 with weight 1 gives the content all the height left under the toolbar's wrapped
        // height.
        addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
    }
    return layout to toolbar
}
