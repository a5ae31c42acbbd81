package com.rainy.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * Builds and returns a dialog showing a layout of the caller's, e.g.
 * `commonDialog { setLayoutRes(R.layout.x) { view, dialog -> … } }.show(activity)`.
 */
fun commonDialog(init: CommonDialog.() -> Unit): CommonDialog = CommonDialog().apply(init)

class CommonDialog : BaseDialog() {

    @LayoutRes
    private var layoutRes: Int = 0

    private var convert: ((View, DialogFragment?) -> Unit)? = null

    /**
     * [convert] gets the inflated layout, to find its views, and this dialog, to dismiss it.
     */
    fun setLayoutRes(@LayoutRes layoutRes: Int, convert: (view: View, dialog: DialogFragment?) -> Unit) = apply {
        this.layoutRes = layoutRes
        this.convert = convert
    }

    // setLayoutRes must run before show, since 0 names no layout.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutRes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // convert runs after inflation so it can look views up. Without a convert the layout shows
        // as inflated.
        convert?.invoke(view, this)
    }
}
