/*
 * Holds a recycler's items in LiveData and edits them copy-on-write: each diff helper copies the
 * current list, changes the copy and publishes it through diffUpdateData, leaving the previously
 * published list unchanged. Subclasses supply the item binder and the two diff predicates, and the
 * lambda fields wrap the overridable hooks so a binding adapter can call them as plain functions.
 */
package com.rainy.viewmodel

import android.os.Bundle

import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData

import com.rainy.base.BaseViewModel
import com.rainy.databinding.recyclerview.item.ItemBinder

abstract class RecyclerAndroidViewModel<T> : BaseViewModel() {
    
    var data = MutableLiveData<List<T>>()
    fun itemBinder(): ItemBinder<T> {
        return createItemBinder()
    }

    /**
     * Every diff helper ends here, so an override that skips super means the LiveData value is
     * never set.
     */
    @CallSuper
    open fun diffUpdateData(data: List<T>) {
        this.data.value = data
    }

    fun diffUpdateItem(pos: Int, item: T) {
        // When no list has been published yet, the edit is silently dropped, and a pos outside the
        // list throws IndexOutOfBoundsException. For example, with [a,b,c], diffUpdateItem(1, x)
        // publishes [a,x,c].
        val oldList: List<T> = data.value ?: return
        // Editing a copy matters because changing the held list in place would alter the published
        // value without notifying observers.
        val list = oldList.toMutableList()
        list[pos] = item
        diffUpdateData(list)
    }

    fun diffAddItem(pos: Int, item: T) {
        val oldList: List<T> = data.value ?: return
        val list = oldList.toMutableList()
        // A pos equal to the size appends, so [a,b] with pos 2 gives [a,b,item].
        list.add(pos, item)
        diffUpdateData(list)
    }

    fun diffAddItem(item: T) {
        val oldList: List<T> = data.value ?: return
        val list = oldList.toMutableList()
        list.add(item)
        diffUpdateData(list)
    }

    fun diffRemoveItem(pos: Int) {
        val oldList: List<T> = data.value ?: return
        val list = oldList.toMutableList()
        list.removeAt(pos)
        diffUpdateData(list)
    }

    abstract fun createItemBinder(): ItemBinder<T>

    abstract fun diffContentHolder(oldItem: T, newItem: T): Boolean

    abstract fun diffItemHolder(oldItem: T, newItem: T): Boolean

    open fun itemClick(pos: Int, item: T) {}

    open fun itemLongClick(pos: Int, item: T) {}

    open fun itemBindViewHolder(dataBinding: ViewDataBinding, pos: Int, item: T) {}

    open fun itemChangePayload(bundle: Bundle, oldItem: T, newItem: T) {}

    open fun itemChangeBindViewHolder(
        dataBinding: ViewDataBinding,
        bundle: Bundle,
        pos: Int,
        item: T
    ) {
    }
    var intervalTime = 500
    // Function references handed to the binding adapter, forwarding to the overridable members
    val diffContentHolder:(item1: T, item2: T)->Boolean = { item1: T, item2: T -> diffContentHolder(item1,item2)}
    val diffItemHolder:(item1: T, item2: T)->Boolean ={ item1: T, item2: T -> diffItemHolder(item1,item2)}
    val itemClick = { pos: Int, item: T -> this.itemClick(pos, item) }
    val itemLongClick = { pos: Int, item: T -> this.itemLongClick(pos, item) }
    val itemBindViewHolder = { dataBinding: ViewDataBinding, pos: Int, item: T ->
        this.itemBindViewHolder(
            dataBinding,
            pos,
            item
        )
    }
    val itemChangeBindViewHolder = { dataBinding: ViewDataBinding, bundle: Bundle, pos: Int, item: T ->
        this.itemChangeBindViewHolder(
            dataBinding,
            bundle,
            pos,
            item
        )
    }
    val itemChangePayload = { bundle: Bundle, oldItem: T, newItem: T ->
        this.itemChangePayload(
            bundle,
            oldItem,
            newItem
        )
    }

}
