package com.welsalia.base.arch.list.adapter

import android.view.View

/**
 * Receives the clicks and long clicks of a [CommonAdapter]'s rows with the row's item and position.
 */
interface ItemClickHandler<T> {
    fun onItemClick(view: View, t: T, position: Int)

    /**
     * True when the long click is consumed.
     */
    fun onItemLongClick(view: View, t: T, position: Int): Boolean
}
