package com.rainy.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.rainy.ktx.dp2px

/**
 * Builds and returns an action sheet, e.g. `sweetDialog { addItem("删除") { … } }.show(activity)`.
 */
fun sweetDialog(init: SweetDialog.() -> Unit): SweetDialog = SweetDialog().apply(init)

/**
 * An action sheet at the bottom of the screen: one row per addItem, in call order.
 */
class SweetDialog : BaseDialog() {

    /**
     * A thin line between rows.
     */
    var showLine: Boolean = false

    /**
     * Px of clear space above the sheet.
     */
    var marginTop: Int = 0

    /**
     * Corner radius of the sheet in px.
     */
    var radius: Float = 0f

    private val items = mutableListOf<Item>()

    private class Item(
        val text: String,
        val textSize: Float,
        val textColor: Int?,
        val bgColor: Int?,
        val height: Int,
        val icon: Int?,
        val dismiss: Boolean,
        val tag: Any?,
        val action: () -> Unit,
    )

    init {
        // Set after BaseDialog's init, so a sheet overrides CENTER and 0.8 with the bottom edge
        // and full width.
        gravity = Gravity.BOTTOM
        widthScale = 1f
    }

    fun setShowLine(showLine: Boolean) = apply { this.showLine = showLine }

    fun setMarginTop(marginTop: Int) = apply { this.marginTop = marginTop }

    fun setRadius(radius: Float) = apply { this.radius = radius }

    /**
     * Adds a row. [textSize] is in sp and [height] in dp, 0 taking the defaults (16 sp, 50 dp);
     * null colours take dark grey text on white. [icon] is drawn left of the text and [tag] set on
     * the row view. A tap runs [action], then closes the sheet when [dismiss] is true.
     */
    fun addItem(
        text: String,
        textSize: Float = 0f,
        textColor: Int? = null,
        bgColor: Int? = null,
        height: Int = 0,
        @DrawableRes icon: Int? = null,
        dismiss: Boolean = true,
        tag: Any? = null,
        action: () -> Unit = {},
    ) = apply {
        items += Item(text, textSize, textColor, bgColor, height, icon, dismiss, tag, action)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val sheet = LinearLayout(context)
        sheet.orientation = LinearLayout.VERTICAL
        // Rows are placed on a rounded white background. clipToOutline cuts their square
        // backgrounds to the same corners.
        sheet.background = GradientDrawable().also {
            it.setColor(Color.WHITE)
            it.cornerRadius = radius
        }
        sheet.clipToOutline = true
        items.forEachIndexed { index, item ->
            if (showLine && index > 0) {
                val line = View(context)
                line.setBackgroundColor(LINE_COLOR)
                // The line is 1 px tall whatever the screen density.
                sheet.addView(line, LinearLayout.LayoutParams.MATCH_PARENT, 1)
            }
            // A height of 0 or less takes 50 dp.
            val height = (if (item.height > 0) item.height else DEFAULT_HEIGHT).dp2px()
            sheet.addView(createRow(context, item), LinearLayout.LayoutParams.MATCH_PARENT, height)
        }
        val root = FrameLayout(context)
        // The margin leaves the clear space above the sheet inside the full-width root.
        root.addView(sheet, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).also { it.topMargin = marginTop })
        return root
    }

    private fun createRow(context: Context, item: Item): TextView {
        val row = TextView(context)
        row.text = item.text
        row.gravity = Gravity.CENTER
        // A text size of 0 or less takes 16 sp.
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (item.textSize > 0) item.textSize else DEFAULT_TEXT_SIZE)
        row.setTextColor(item.textColor ?: TEXT_COLOR)
        row.setBackgroundColor(item.bgColor ?: Color.WHITE)
        // Zeros for top, right and bottom mean only a left icon is drawn.
        item.icon?.let { row.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0) }
        row.tag = item.tag
        row.setOnClickListener {
            // The action runs first, while the dialog is still showing, then the sheet closes.
            item.action()
            if (item.dismiss) {
                dismiss()
            }
        }
        return row
    }

    private companion object {
        const val DEFAULT_TEXT_SIZE = 16f
        const val DEFAULT_HEIGHT = 50
        /**
         * 0xFF333333 is past Int's range, so the literal is a Long; toInt keeps its 32 bits as an
         * opaque ARGB colour.
         */
        const val TEXT_COLOR = 0xFF333333.toInt()
        const val LINE_COLOR = 0xFFEEEEEE.toInt()
    }
}
