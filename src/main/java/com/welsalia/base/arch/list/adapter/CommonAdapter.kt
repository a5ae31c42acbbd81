package com.welsalia.base.arch.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows each item in a data-binding row of [layoutId]: the item goes into the variable
 * [itemVariableId], and click and long-click listeners into [clickVariableId] and
 * [longClickVariableId]; the listeners hand the row's item and position to [handler].
 */
class CommonAdapter<T>(
    private val itemVariableId: Int,
    private val layoutId: Int,
    private val clickVariableId: Int,
    private val longClickVariableId: Int,
    private val handler: ItemClickHandler<T>
) : RecyclerView.Adapter<CommonAdapter.BindingViewHolder>() {

    private val items = mutableListOf<T>()

    fun setItems(list: List<T>) {
        // Copied into the adapter's own list, so later changes to list show only after the next
        // setItems.
        items.clear()
        items.addAll(list)
        // The whole list is redrawn, with no per-row animation.
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = items[position]
        holder.binding.setVariable(itemVariableId, item)
        // The listeners keep the item and position of this bind; notifyDataSetChanged rebinds
        // every row, so they stay current.
        holder.binding.setVariable(clickVariableId, View.OnClickListener { handler.onItemClick(it, item, position) })
        // A layout without the long-click variable ignores it (the default id 0 is BR._all).
        holder.binding.setVariable(longClickVariableId, View.OnLongClickListener {
            handler.onItemLongClick(it, item, position)
        })
        // Applies the bindings now, so the row is measured with its data rather than on the next
        // frame.
        holder.binding.executePendingBindings()
    }

    class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
