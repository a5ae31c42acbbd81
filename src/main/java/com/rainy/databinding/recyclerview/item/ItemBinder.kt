package com.rainy.databinding.recyclerview.item

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

/**
 * Tells DiffAdapter which layout shows an item and puts the item on that layout's binding.
 */
interface ItemBinder<T> {

    /**
     * The layout is also the row's view type.
     */
    @LayoutRes
    fun getLayoutRes(position: Int, item: T): Int

    /**
     * Runs on every full bind of a reused row, so it must set every variable the layout reads.
     */
    fun bind(binding: ViewDataBinding, position: Int, item: T)
}
