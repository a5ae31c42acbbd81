/*
 * Data Binding helpers for RecyclerView. One binds a LiveData list through a DiffAdapter that is
 * built from the item binder, the diff callbacks and optional click, bind and payload handlers.
 * The other adds spacing decoration. The adapter is created and attached on the first binding, and
 * later bindings reuse it and only pass in the new items.
 */
package com.rainy.databinding.recyclerview.adapter

import android.os.Bundle
import androidx.databinding.BindingAdapter
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.rainy.databinding.recyclerview.item.ItemBinder
import kotlin.jvm.JvmStatic

object RecyclerViewBindAdapter {
    private const val TAG = "RecyclerViewBindAdapter"

    @Suppress("UNCHECKED_CAST")
    @BindingAdapter(
        value = [
            "items",
            "itemBinder",
            "diffItemHolder",
            "diffContentHolder",
            "itemClickHandler",
            "itemLongClickHandler",
            "itemClickInterval",
            "itemBindViewHolder",
            "itemChangePayload",
            "itemChangeBindViewHolder",
        ],
        requireAll = false
    )
    @JvmStatic
    fun <T> RecyclerView.setItemDiffHandler(
        items: MutableLiveData<List<T>>,
        itemBinder: ItemBinder<T>,
        diffItemHolder: ((T, T) -> Boolean),
        diffContentHolder: ((T, T) -> Boolean),
        itemClickHandler: ((Int, T) -> Unit)? = null,
        itemLongClickHandler: ((Int, T) -> Unit)? = null,
        itemClickInterval: Int? = null,
        itemBindViewHolder: ((ViewDataBinding, Int, T) -> Unit)? = null,
        itemChangePayload: ((Bundle, T, T) -> Unit)? = null,
        itemChangeBindViewHolder: ((ViewDataBinding, Bundle, Int, T) -> Unit)? = null,
    ) {
        // Negative intervals clamp to 0 and null stays null, so -200 becomes 0 and 300 stays 300.
        val mInterval = if (itemClickInterval != null && itemClickInterval < 0) 0 else itemClickInterval
        // An existing adapter must be a DiffAdapter for the cast below, and its handlers remain
        // those passed on the first call.
        val adapter = if (this.adapter == null) {
            DiffAdapter<T>(
                itemBinder,
                itemClickHandler,
                itemLongClickHandler,
                mInterval,
                diffItemHolder,
                diffContentHolder,
                itemBindViewHolder,
                itemChangePayload,
                itemChangeBindViewHolder,
            ).apply {
                this@setItemDiffHandler.adapter = this
            }
        } else {
            (this.adapter as DiffAdapter<T>)
        }
        adapter.update(items)
    }

    fun RecyclerView.addSpaceItemDecoration(
        space: Int, spanCount: Int = 3,
    ) {
        // Each call adds another MainSpaceDecoration, so repeated calls stack, and spanCount
        // defaults to 3.
        addItemDecoration(MainSpaceDecoration(space, spanCount))
    }

}
