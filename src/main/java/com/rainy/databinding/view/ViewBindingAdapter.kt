package com.rainy.databinding.view

import android.os.SystemClock
import android.view.View
import androidx.databinding.BindingAdapter
import kotlin.jvm.JvmStatic

object ViewBindingAdapter {

    private const val TAG = "ViewBindingAdapter"

    /**
     * Milliseconds a click shuts out further clicks when the binding gives no interval.
     */
    private const val DEFAULT_INTERVAL = 500

    /**
     * A click within [interval] ms of the last passed one is dropped, so a double tap runs the
     * listener once. A null listener clears the click handler.
     */
    @BindingAdapter(value = ["throttleClick", "interval"], requireAll = false)
    @JvmStatic
    fun throttleClick(view: View, listener: View.OnClickListener?, interval: Int?) {
        if (listener == null) {
            view.setOnClickListener(null)
            return
        }
        val gap = interval ?: DEFAULT_INTERVAL
        // Each binding call makes a fresh lastClick, so rebinding resets the throttle and the
        // first click after it always passes.
        var lastClick: Long? = null
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            val last = lastClick
            // elapsedRealtime never goes back with wall-clock changes. With a 500 ms gap, clicks
            // at 1000 and 1300 run once, and a click at 1500 runs again.
            if (last == null || now - last >= gap) {
                lastClick = now
                listener.onClick(it)
            }
        }
    }
}
