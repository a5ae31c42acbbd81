/*
 * Lets the user drag a view by moving its translation with the finger and saves where it was left
 * in private shared preferences, which getPositionSp reads back. The touch listener's locals are
 * captured by the lambda, so they carry over from event to event within one gesture. A move past
 * the system touch slop turns the gesture into a drag. A short touch without one is passed on as a
 * click.
 */
package com.welsalia.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Lets the user drag a view (a float button) around; where it was left is kept and read back with
 * [getPositionSp].
 */
object DragViewUtil {
    private const val SP_NAME = "ahzy_drag_view"
    private const val KEY_X = "x"
    private const val KEY_Y = "y"

    /**
     * A touch that ends within [clickMillis] ms without moving is a click.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun registerDragAction(view: View, clickMillis: Long) {
        // Touch slop in px; it is compared squared below, so no square root is needed.
        val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
        var downX = 0f
        var downY = 0f
        var startX = 0f
        var startY = 0f
        var dragging = false
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    startX = v.translationX
                    startY = v.translationY
                    // Reset on each down, so a tap that follows a drag is still taken as a tap.
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    // Once a drag has started, small moves keep tracking. For example, with a slop
                    // of 8 px, a move of (5, 6) gives 61, which is not above 64, so it does not
                    // start a drag.
                    if (dragging || dx * dx + dy * dy > touchSlop * touchSlop) {
                        dragging = true
                        v.translationX = startX + dx
                        v.translationY = startY + dy
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (dragging) {
                        // Only a drag saves the position; apply writes in the background.
                        v.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                            .putFloat(KEY_X, v.translationX).putFloat(KEY_Y, v.translationY).apply()
                    } else if (event.eventTime - event.downTime <= clickMillis) {
                        // A press longer than clickMillis that never moved does nothing.
                        v.performClick()
                    }
                }
            }
            // Returning true for every event keeps the rest of the gesture coming here, and it is
            // why the click has to be raised by hand.
            true
        }
    }

    /**
     * The translation the view was last dragged to, (0, 0) if never.
     */
    fun getPositionSp(context: Context): PointF {
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        return PointF(sp.getFloat(KEY_X, 0f), sp.getFloat(KEY_Y, 0f))
    }
}
