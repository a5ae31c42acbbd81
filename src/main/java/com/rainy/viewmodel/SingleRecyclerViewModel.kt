/*
 * Builds a single-layout item binder from the subclass's binding variable id and layout resource.
 * It passes a callback that forwards the item and SparseArray to the overridable bind hook, which
 * does nothing by default.
 */
package com.rainy.viewmodel

import android.util.SparseArray

import androidx.annotation.LayoutRes

import com.rainy.databinding.recyclerview.item.ItemBinder
import com.rainy.databinding.recyclerview.item.ItemBinderBase

abstract class SingleRecyclerViewModel<T> : RecyclerAndroidViewModel<T>() {
    @LayoutRes
    abstract fun layoutId(): Int

    abstract fun variableId(): Int


    override fun createItemBinder(): ItemBinder<T> {
        return ItemBinderBase(variableId(), layoutId()) { item, array ->
            bind(item, array)
        }
    }

   open fun bind(item: T, array: SparseArray<Any>) {}
}
