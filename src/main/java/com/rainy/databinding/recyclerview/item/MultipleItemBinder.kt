package com.rainy.databinding.recyclerview.item

import androidx.databinding.ViewDataBinding

/**
 * Several layouts in one list: [register] fills the type binders at construction, and each item
 * takes the first one whose isItemType accepts it.
 */
class MultipleItemBinder<T>(register: (MutableList<ItemTypeBinderBase<T>>) -> Unit) : ItemBinder<T> {

    private val binders = mutableListOf<ItemTypeBinderBase<T>>()

    init {
        // Runs once, before any getLayoutRes or bind call.
        register(binders)
    }

    /**
     * Runs for both the view type and the bind, so isItemType must answer the same both times. An
     * item no binder accepts throws.
     */
    private fun binderOf(position: Int, item: T): ItemTypeBinderBase<T> =
        binders.firstOrNull { it.isItemType(position, item) }
            ?: throw IllegalStateException("No item type binder for the item at $position")

    override fun getLayoutRes(position: Int, item: T): Int = binderOf(position, item).layoutId

    override fun bind(binding: ViewDataBinding, position: Int, item: T) {
        binderOf(position, item).bind(binding, position, item)
    }
}
