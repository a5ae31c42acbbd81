package com.rainy.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/**
 * A dialog showing a data-binding layout: [setAction] gets the layout's binding, to set its
 * variables, and this dialog, to dismiss it.
 */
class CommonBindDialog<VB : ViewDataBinding> : BaseDialog() {

    @LayoutRes
    private var layoutId: Int = 0

    private var action: ((VB, DialogFragment?) -> Unit)? = null

    fun setLayout(@LayoutRes layoutId: Int) = apply { this.layoutId = layoutId }

    fun setAction(action: (binding: VB, helper: DialogFragment?) -> Unit) = apply { this.action = action }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // layoutId stays 0 until setLayout is called; it has to be a data-binding layout.
        val binding = DataBindingUtil.inflate<VB>(inflater, layoutId, container, false)
        // With this as lifecycleOwner, LiveData used in the layout updates the views while the
        // dialog is alive.
        binding.lifecycleOwner = this
        // The action runs before the view is attached, so its variables are in place for the first
        // bind.
        action?.invoke(binding, this)
        return binding.root
    }
}
