/*
 * A text view whose only icon sits on the left side.
 */
package com.fenvodor.accesscard.widget.tab

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Tab 图标：图标放在左侧（compoundDrawables[0]），以便着色
 */
class SimpleMenuItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setIcon(icon: Drawable?) {
        // mutate gives this view its own drawable state, so tinting it leaves other uses of the
        // same resource alone; null removes the icon.
        setCompoundDrawablesWithIntrinsicBounds(icon?.mutate(), null, null, null)
    }
}
