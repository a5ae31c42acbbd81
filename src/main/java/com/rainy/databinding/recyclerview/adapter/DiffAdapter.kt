package com.rainy.databinding.recyclerview.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.rainy.databinding.recyclerview.item.ItemBinder
import com.rainy.databinding.view.ViewBindingAdapter

/**
 * Shows a list through data binding and updates only the rows DiffUtil finds changed. Clicks are
 * throttled by [interval] ms (null: the throttle's default). When [itemChangePayload] fills the
 * bundle for a changed item, the row goes to [itemChangeBindViewHolder] instead of a full bind.
 */
class DiffAdapter<T>(
    private val itemBinder: ItemBinder<T>,
    private val itemClickHandler: ((Int, T) -> Unit)?,
    private val itemLongClickHandler: ((Int, T) -> Unit)?,
    private val interval: Int?,
    private val diffItemHolder: (T, T) -> Boolean,
    private val diffContentHolder: (T, T) -> Boolean,
    private val itemBindViewHolder: ((ViewDataBinding, Int, T) -> Unit)?,
    private val itemChangePayload: ((Bundle, T, T) -> Unit)?,
    private val itemChangeBindViewHolder: ((ViewDataBinding, Bundle, Int, T) -> Unit)?,
) : RecyclerView.Adapter<DiffAdapter.BindingViewHolder>() {

    class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Only update replaces this list, and always before dispatching, so the notified rows bind
     * from the new list.
     */
    private var items: List<T> = emptyList()

    /**
     * Shows the list [data] holds now (none when its value is null).
     */
    fun update(data: LiveData<List<T>>) {
        /**
         * The callback reads these two snapshots, not the field, which is swapped before the diff
         * is dispatched.
         */
        val oldItems = items
        val newItems = data.value ?: emptyList()
        /**
         * calculateDiff runs synchronously on the calling thread. Its cost grows with both list
         * sizes.
         */
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size

            override fun getNewListSize() = newItems.size

            override fun areItemsTheSame(oldPos: Int, newPos: Int) =
                diffItemHolder(oldItems[oldPos], newItems[newPos])

            override fun areContentsTheSame(oldPos: Int, newPos: Int) =
                diffContentHolder(oldItems[oldPos], newItems[newPos])

            // Returning null means a full rebind. A bundle the callback left empty also counts as
            // no payload.
            override fun getChangePayload(oldPos: Int, newPos: Int): Any? {
                val payload = itemChangePayload ?: return null
                val bundle = Bundle()
                payload(bundle, oldItems[oldPos], newItems[newPos])
                return if (bundle.isEmpty) null else bundle
            }
        })
        items = newItems
        /**
         * Must follow the swap above, because the notifications make RecyclerView bind from items.
         */
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    /**
     * The layout id doubles as the view type, so onCreateViewHolder inflates viewType directly.
     */
    override fun getItemViewType(position: Int) = itemBinder.getLayoutRes(position, items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
        )
        // The row's first full binding sets the listeners its layout binds (null when unset) on
        // the row: run it now so it doesn't clear the adapter's click listeners below.
        holder.binding.executePendingBindings()
        itemClickHandler?.let { click ->
            ViewBindingAdapter.throttleClick(holder.itemView, {
                // The position is read at click time because holders are reused. NO_POSITION,
                // which a row being removed reports, is ignored.
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) click(pos, items[pos])
            }, interval)
        }
        itemLongClickHandler?.let { longClick ->
            holder.itemView.setOnLongClickListener {
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) longClick(pos, items[pos])
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = items[position]
        itemBinder.bind(holder.binding, position, item)
        itemBindViewHolder?.invoke(holder.binding, position, item)
        holder.binding.executePendingBindings()
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: MutableList<Any>) {
        val partial = itemChangeBindViewHolder
        // Without a partial binder, a payload still gets a full bind.
        if (payloads.isEmpty() || partial == null) {
            onBindViewHolder(holder, position)
            return
        }
        // Several payloads can be queued for one row, and each is applied in order.
        for (payload in payloads) {
            partial(holder.binding, payload as Bundle, position, items[position])
        }
        holder.binding.executePendingBindings()
    }
}
