/*
 * Drives the two recycler view models through a real RecyclerView in a Robolectric activity. Each
 * time the model's LiveData changes, show hands every model hook to setItemDiffHandler, as a
 * layout binding would. After every change, names idles the main looper and reads back the visible
 * rows. The single-type test checks which rows get a full bind and which get only a payload bind.
 * The multi-type test checks how each row is matched to its type binder.
 */
package com.rainy.viewmodel

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvodor.accesscard.BR
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.db.entity.BusCardEntity as Card
import com.rainy.databinding.recyclerview.adapter.RecyclerViewBindAdapter.setItemDiffHandler
import com.rainy.databinding.recyclerview.item.ItemTypeBinderBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecyclerViewModelTest {
    /**
     * The activity must be fully set up so the RecyclerView can be attached and laid out; without
     * a layout manager it would lay out no children.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val list = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        activity.setContentView(this)
    }
    /**
     * Records, in order, each bind, payload and click hook call that the models make, so tests can
     * compare the exact sequence.
     */
    private val heard = mutableListOf<String>()

    /**
     * Idling the main looper lets posted diff results and layout passes finish before the rows are
     * read; only attached children are counted, which is enough for these short lists.
     */
    private fun names() = shadowOf(Looper.getMainLooper()).idle().let {
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_card_name).text.toString() }
    }

    /** As a screen's layout binding does: rebinds the adapter whenever the list changes. */
    private fun show(vm: RecyclerAndroidViewModel<Card>) = vm.data.observeForever {
        list.setItemDiffHandler(vm.data, vm.itemBinder(), vm.diffItemHolder, vm.diffContentHolder, vm.itemClick,
            vm.itemLongClick, vm.intervalTime, vm.itemBindViewHolder, vm.itemChangePayload, vm.itemChangeBindViewHolder)
    }

    @Test
    fun singleModelDiffHelpersUpdateOnlyWhatChanged() {
        val vm = object : SingleRecyclerViewModel<Card>() {
            override fun layoutId() = R.layout.item_bus_card
            override fun variableId() = BR.viewModel
            // Cards with the same id are treated as the same row, while any field change makes the
            // contents differ; a renamed card is therefore updated in place rather than removed
            // and re-inserted.
            override fun diffItemHolder(oldItem: Card, newItem: Card) = oldItem.id == newItem.id
            override fun diffContentHolder(oldItem: Card, newItem: Card) = oldItem == newItem
            override fun itemBindViewHolder(dataBinding: ViewDataBinding, pos: Int, item: Card) { heard += "bind $pos" }
            override fun itemChangePayload(bundle: Bundle, oldItem: Card, newItem: Card) {
                // Only a changed name is put in the payload bundle, and a non-empty bundle is what
                // routes the update to itemChangeBindViewHolder.
                if (oldItem.cardName != newItem.cardName) bundle.putString("name", newItem.cardName)
            }
            override fun itemChangeBindViewHolder(dataBinding: ViewDataBinding, bundle: Bundle, pos: Int, item: Card) {
                heard += "name $pos ${bundle.getString("name")}"
                // The payload path rebinds the variable itself, because without it the row would
                // keep showing the old name.
                dataBinding.setVariable(BR.viewModel, item)
            }
        }
        show(vm)
        vm.diffAddItem(Card(9, "c9")) // nothing to add to before a first list
        vm.diffUpdateData(listOf(Card(1, "c1"), Card(2, "c2")))
        assertEquals(listOf("c1", "c2"), names())
        vm.diffAddItem(1, Card(3, "c3"))
        vm.diffAddItem(Card(4, "c4"))
        assertEquals(listOf("c1", "c3", "c2", "c4"), names())
        vm.diffUpdateItem(0, Card(1, "new1"))
        vm.diffRemoveItem(2)
        assertEquals(listOf("new1", "c3", "c4"), names())
        // the renamed row took the payload path
        assertEquals(listOf("bind 0", "bind 1", "bind 1", "bind 3", "name 0 new1"), heard)
    }

    @Test
    fun multipleModelBindsEachItemByItsType() {
        // Each binder claims the cards whose cardType equals its name. Its lambda and its
        // onBindViewHolder both write to heard, so the test can see which of them ran for each
        // row.
        fun type(name: String) = object : ItemTypeBinderBase<Card>(BR.viewModel, R.layout.item_bus_card,
            { card, _ -> heard += "$name ${card.cardName}" }) {
            override fun isItemType(position: Int, item: Card) = item.cardType == name
            override fun onBindViewHolder(dataBinding: ViewDataBinding, pos: Int, item: Card) { heard += "$name saw $pos" }
        }
        val vm = object : MultipleRecyclerViewModel<Card>() {
            override fun multipleItem(list: List<ItemTypeBinderBase<Card>>) {
                (list as MutableList) += listOf(type("bus"), type("door"))
            }
            // Rows are matched by full equality, and contents always count as unchanged, so no
            // payload update can happen here.
            override fun diffItemHolder(oldItem: Card, newItem: Card) = oldItem == newItem
            override fun diffContentHolder(oldItem: Card, newItem: Card) = true
        }
        show(vm)
        vm.diffUpdateData(listOf(Card(1, "d1", "door"), Card(2, "b2", "bus")))
        assertEquals(listOf("d1", "b2"), names())
        // For each row, the binder that owns its type reports the card first. Then both binders'
        // onBindViewHolder report the row's position, bus before door, in the order they were
        // added.
        assertEquals(listOf("door d1", "bus saw 0", "door saw 0", "bus b2", "bus saw 1", "door saw 1"), heard)
    }
}
