/*
 * Binds a MutableLiveData list of four BusCardEntity rows through setItemDiffHandler into a
 * three-column grid with a 30 px space decoration. The test then checks the bound names, the
 * decoration insets and the throttling of clicks. idle advances the main looper's clock so that
 * list updates and throttle windows can pass, and row and names read the views that were laid out.
 */
package com.rainy.databinding.recyclerview.adapter

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvodor.accesscard.BR
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.db.entity.BusCardEntity
import com.rainy.databinding.recyclerview.adapter.RecyclerViewBindAdapter.addSpaceItemDecoration
import com.rainy.databinding.recyclerview.adapter.RecyclerViewBindAdapter.setItemDiffHandler
import com.rainy.databinding.recyclerview.item.ItemBinderBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RecyclerViewBindAdapterTest {
    /**
     * The activity is fully set up so the RecyclerView it hosts is measured and laid out.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val list = RecyclerView(activity).also { activity.setContentView(it) }
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun row(pos: Int) = list.findViewHolderForAdapterPosition(pos)!!.itemView
    private fun names() = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(R.id.tv_card_name).text.toString()
    }

    @Test
    fun rowsClicksWithTheirIntervalAndGridSpaces() {
        val cards = MutableLiveData((1L..4L).map { BusCardEntity(it, "c$it", "bus") })
        val heard = mutableListOf<String>()
        // The arguments are the binder, with its variable id and row layout, then the same-item
        // test (equal id) and same-content test (equality). After those come the click and
        // long-click actions and a 1000 ms click interval.
        list.setItemDiffHandler(cards, ItemBinderBase(BR.viewModel, R.layout.item_bus_card),
            { a, b -> a.id == b.id }, { a, b -> a == b },
            { pos, card -> heard += "click $pos ${card.cardName}" },
            { pos, card -> heard += "long $pos ${card.cardName}" }, 1000)
        list.layoutManager = GridLayoutManager(activity, 3)
        // This spacing is what the inset numbers below derive from.
        list.addSpaceItemDecoration(30)
        idle()
        assertEquals(listOf("c1", "c2", "c3", "c4"), names())

        // three columns give up the same width; the second row has the space above it
        val grid = list.layoutManager!!
        // Each column gives up 20 px of the 60 px spacing per row. Position 1, the middle column,
        // gets 10 left and 10 right with no top inset in the first row. Position 3, in the first
        // column of the second row, gets 0 left, 20 right and 30 on top.
        assertEquals(listOf(10, 10, 0, 0, 20, 30), listOf(row(1), row(3)).flatMap {
            listOf(grid.getLeftDecorationWidth(it), grid.getRightDecorationWidth(it), grid.getTopDecorationHeight(it))
        })

        // Clicks land at 0, 0, 500 and 1000 ms. With the 1000 ms interval only the first and the
        // last are heard, which gives the two "click 1 c2" entries.
        row(1).performClick()
        row(1).performClick()
        idle(500)
        row(1).performClick()
        idle(500)
        row(1).performClick()
        // The long click is heard regardless of the click throttle just before it.
        row(3).performLongClick()
        assertEquals(listOf("click 1 c2", "click 1 c2", "long 3 c4"), heard)
    }
}
