package com.welsalia.base.arch.list

import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.adapter.ItemClickHandler

/**
 * The adapter of a list page: rows of [layoutId] bound to their item through [itemVariableId],
 * whose click and long-click listeners ([clickVariableId], [longClickVariableId]) reach this page's
 * onItemClick and onItemLongClick.
 */
fun <T> ItemClickHandler<T>.createPageAdapter(
    itemVariableId: Int,
    layoutId: Int,
    clickVariableId: Int,
    longClickVariableId: Int = 0
): CommonAdapter<T> = CommonAdapter(itemVariableId, layoutId, clickVariableId, longClickVariableId, this)
