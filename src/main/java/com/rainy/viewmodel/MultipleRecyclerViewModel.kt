/*
 * Lets a recycler view model register several per-type binders through the subclass's multipleItem
 * and hand them to a MultipleItemBinder. It then runs every bind through the base hook first and
 * afterwards through each registered binder, in list order.
 */
package com.rainy.viewmodel

import androidx.databinding.ViewDataBinding

import com.rainy.databinding.recyclerview.item.ItemBinder
import com.rainy.databinding.recyclerview.item.ItemTypeBinderBase
import com.rainy.databinding.recyclerview.item.MultipleItemBinder

abstract class MultipleRecyclerViewModel<T> : RecyclerAndroidViewModel<T>() {
    /**
     * Set only inside the MultipleItemBinder callback, so reading it before that callback has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var list: List<ItemTypeBinderBase<T>>
    override fun createItemBinder(): ItemBinder<T> {
        return MultipleItemBinder() {
            // Keep the registered type binders so each one sees every bound item
            list = it
            multipleItem(it)
        }
    }

    override fun itemBindViewHolder(dataBinding: ViewDataBinding, pos: Int, item: T) {
        super.itemBindViewHolder(dataBinding, pos, item)
        for (base in list) {
            base.onBindViewHolder(dataBinding, pos, item)
        }
    }

    abstract fun multipleItem(list: List<ItemTypeBinderBase<T>>)
}
