/*
 * Sets up a paging list screen on top of BaseListFragment and checks it end to end: a row source
 * of a chosen size, a fragment that logs row clicks, and a hand-written view binding. The fragment
 * is opened through IntentStarter inside FragmentContainerActivity, with its arguments passed
 * along. On the first fetch, the view model takes ten rows per page from the shared rows list. The
 * tests check load-more on scrolling, refresh, the empty state, and retrying after a failure.
 */
package com.welsalia.base.arch.list

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.fenvodor.accesscard.BR
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.db.entity.BusCardEntity
import com.welsalia.base.arch.FragmentContainerActivity
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.stateview.StateView
import com.welsalia.base.util.IntentStarter
import com.welsalia.base.util.IntentUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A view binding of activity_bank_card, whose generated binding needs the app's view model. */
class BankListBinding(private val root: View) : ViewBinding {
    /**
     * The binding only wraps an inflated view, so the root is exactly what inflate produced.
     */
    override fun getRoot() = root

    companion object {
        /**
         * JvmStatic makes inflate a static method with the same three parameters a generated
         * binding has, so reflective lookup finds it on the class.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            BankListBinding(inflater.inflate(R.layout.activity_bank_card, parent, attach))
    }
}

class CardListViewModel(app: Application) : BaseListViewModel<BusCardEntity>(app) {
    var onEmpty: (() -> Unit)? = null

    /**
     * Each page is ten rows starting at pageIndex × 10; with 15 rows page 0 gives 10 and page 1
     * gives 5, and any page beyond that is empty.
     */
    override suspend fun loadList(): Any = rows.drop(getPageIndex() * 10).take(10)

    override fun handleLoadTypeFetch(items: MutableList<Any>, isEmpty: Boolean) {
        super.handleLoadTypeFetch(items, isEmpty)
        // The base handling runs first so the empty state is already in place when the hook reads
        // views from it.
        if (isEmpty) onEmpty?.invoke()
    }

    companion object {
        /**
         * The rows sit in the companion so that each test can set them before the fragment's view
         * model is created, since the model is built by the framework and takes no rows.
         */
        var rows = listOf<BusCardEntity>()
    }
}

class CardListFragment : BaseListFragment<BankListBinding, CardListViewModel, BusCardEntity>() {
    override val mViewModel: CardListViewModel by viewModels()
    /**
     * The adapter binds each row's card, click and long-click variables, so row clicks go to the
     * two overrides below.
     */
    override val mAdapter: CommonAdapter<BusCardEntity> = createPageAdapter(BR.viewModel, R.layout.item_bus_card, BR.onItemClick, BR.onItemLongClick)
    var emptyButton: Button? = null
    val clicks = mutableListOf<String>()

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The hook is set before the first fetch, because an empty first page calls it during that
        // fetch.
        mViewModel.onEmpty = { emptyButton = mViewBinding.root.findViewById(R.id.btn_to_add) }
        mViewModel.onFetchData()
    }

    override fun getStateViewBuilder(): StateView.Builder =
        super.getStateViewBuilder().apply { setLayoutEmptyId(R.layout.layout_history_empty) }

    override fun onItemClick(view: View, t: BusCardEntity, position: Int) {
        // Name and adapter position are both logged, so the test can tell which row was clicked.
        clicks += "click ${t.cardName} $position"
    }

    override fun onItemLongClick(view: View, t: BusCardEntity, position: Int): Boolean {
        clicks += "long ${t.cardName} $position"
        // Returning true marks the long click as handled, which performLongClick in the test then
        // reports.
        return true
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseListFragmentTest {

    private fun open(rows: Int): CardListFragment {
        // Card ids and names follow the index, so row n shows card n.
        CardListViewModel.rows = (0 until rows).map { BusCardEntity(it.toLong(), "card$it", "公交卡") }
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        IntentStarter.create(caller).withData("num", 3).startFragment(CardListFragment::class.java)
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(FragmentContainerActivity::class.java.name, intent.component!!.className)
        // The intent started by IntentStarter is handed to the container activity, which creates
        // the fragment and gives it the extras as arguments, including num.
        val host = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
        val fragment = host.supportFragmentManager.fragments.single() as CardListFragment
        assertEquals(3, fragment.requireArguments().getInt("num"))
        return fragment
    }

    @Test
    fun pagesLoadMoreRefreshAndRowClicks() {
        val fragment = open(15)
        val list = fragment.mViewBinding.root.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(10, list.adapter!!.itemCount)

        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        row.performClick()
        assertTrue(row.performLongClick())
        assertEquals(listOf("click card1 1", "long card1 1"), fragment.clicks)

        // Scrolling far past the end triggers load-more, which appends the 5 rows of page 1 and
        // moves the page index to 1.
        list.scrollBy(0, 100_000)
        assertEquals(15, list.adapter!!.itemCount)
        assertEquals(1, fragment.mViewModel.getPageIndex())
        list.scrollBy(0, -500)
        list.scrollBy(0, 100_000)
        // Page 1 came back with fewer than ten rows, so another scroll to the end loads nothing
        // more and the index stays at 1.
        assertEquals(1, fragment.mViewModel.getPageIndex()) // the short page was the last

        // Refresh reloads from page 0, so the list drops back to the first ten rows.
        fragment.mViewModel.onRefresh()
        assertEquals(10, list.adapter!!.itemCount)
        assertEquals(0, fragment.mViewModel.getPageIndex())

        IntentUtils.finish(fragment)
        assertTrue(fragment.requireActivity().isFinishing)
    }

    @Test
    fun emptyFirstPageAndFailureShowTheirStatesInTheBindingRoot() {
        val fragment = open(0)
        val root = fragment.mViewBinding.root
        assertNotNull(fragment.emptyButton)
        assertTrue(fragment.emptyButton!!.isShown)
        // The empty layout is shown inside the binding root and the list container is hidden.
        assertEquals(View.GONE, root.findViewById<View>(R.id.refreshLayoutView).visibility)

        CardListViewModel.rows = listOf(BusCardEntity(1, "a", "公交卡"))
        // The failing block puts the screen in its error state. The retry button then fetches
        // again, and this time the one row in rows is found.
        fragment.mViewModel.executeWithPageState { error("fails") }
        root.findViewById<Button>(com.welsalia.base.R.id.base_state_retry).performClick()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.refreshLayoutView).visibility)
        assertEquals(1, root.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }
}
