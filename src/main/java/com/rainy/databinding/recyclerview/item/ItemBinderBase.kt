package com.rainy.databinding.recyclerview.item

import android.util.SparseArray
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

/**
 * One layout for every item: the item goes to [variableId], and [extras] may add more variables
 * to the array, keyed by variable id.
 */
open class ItemBinderBase<T>(
    val variableId: Int,
    @LayoutRes val layoutId: Int,
    private val extras: (T, SparseArray<Any>) -> Unit = { _, _ -> },
) : ItemBinder<T> {

    // Every item uses the same layout, so the list has one view type.
    override fun getLayoutRes(position: Int, item: T): Int = layoutId

    override fun bind(binding: ViewDataBinding, position: Int, item: T) {
        binding.setVariable(variableId, item)
        // A fresh array on each bind keeps one item's extras from carrying over. Keys must be
        // data-binding variable ids.
        val array = SparseArray<Any>()
        extras(item, array)
        for (i in 0 until array.size()) {
            binding.setVariable(array.keyAt(i), array.valueAt(i))
        }
    }
}
