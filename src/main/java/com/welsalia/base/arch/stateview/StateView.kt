package com.welsalia.base.arch.stateview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.welsalia.base.R

/**
 * Shows the loading, empty or error layout in [container] in place of the container's other
 * children, which stay hidden until [ViewState.CONTENT] is shown again. Views are changed at once,
 * so a state layout is in the view tree as soon as [show] returns.
 */
class StateView(
    private val inflater: LayoutInflater,
    private val container: ViewGroup,
    private val loadingLayout: Int = R.layout.base_state_loading,
    private val emptyLayout: Int = R.layout.base_state_empty,
    private val errorLayout: Int = R.layout.base_state_error,
    private val onRetryClickListener: View.OnClickListener? = null
) {
    private var stateLayout: View? = null

    fun show(state: ViewState) {
        // Only one state layout is kept; it is removed before the loop so it is not hidden along
        // with the content.
        stateLayout?.let { container.removeView(it) }
        stateLayout = null
        for (i in 0 until container.childCount) {
            // Any state but CONTENT hides every other child, the content included.
            container.getChildAt(i).visibility = if (state == ViewState.CONTENT) View.VISIBLE else View.GONE
        }
        val layout = when (state) {
            // CONTENT only shows the children again; no layout is added.
            ViewState.CONTENT -> return
            ViewState.LOADING -> loadingLayout
            ViewState.EMPTY -> emptyLayout
            ViewState.ERROR -> errorLayout
        }
        // attachToRoot false returns the inflated root, which is added below with the container's
        // layout params.
        val view = inflater.inflate(layout, container, false)
        // Layouts without R.id.base_state_retry get no retry listener, and a null listener leaves
        // the button without one.
        if (state == ViewState.ERROR) {
            // the retry button of the default error layout
            view.findViewById<View>(R.id.base_state_retry)?.setOnClickListener(onRetryClickListener)
        }
        container.addView(view)
        stateLayout = view
    }

    /**
     * The layouts a fragment's page uses; each defaults to the library's own.
     */
    class Builder(
        private val fragment: Fragment,
        private val onRetryClickListener: View.OnClickListener? = null,
        private var loadingLayout: Int = R.layout.base_state_loading,
        private var emptyLayout: Int = R.layout.base_state_empty,
        private var errorLayout: Int = R.layout.base_state_error
    ) {
        /**
         * Returns the builder, so calls can be chained before build.
         */
        fun setLayoutEmptyId(id: Int): Builder {
            emptyLayout = id
            return this
        }

        fun build(container: ViewGroup): StateView = StateView(
            fragment.layoutInflater, container, loadingLayout, emptyLayout, errorLayout, onRetryClickListener
        )
    }
}
