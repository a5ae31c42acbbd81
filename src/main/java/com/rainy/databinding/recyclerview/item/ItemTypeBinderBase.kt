package com.rainy.databinding.recyclerview.item

import android.util.SparseArray
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

/**
 * The binder of one item type in a MultipleItemBinder: it shows the items [isItemType] accepts.
 */
abstract class ItemTypeBinderBase<T>(
    variableId: Int,
    @LayoutRes layoutId: Int,
    extras: (T, SparseArray<Any>) -> Unit = { _, _ -> },
) : ItemBinderBase<T>(variableId, layoutId, extras) {

    // Binders are checked in registration order and the first true wins. Return true only for this
    // binder's own items.
    abstract fun isItemType(position: Int, item: T): Boolean

    /**
     * Called after a row is bound, whatever its type.
     */
    open fun onBindViewHolder(dataBinding: ViewDataBinding, pos: Int, item: T) {}
}
