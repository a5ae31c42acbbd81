/*
 * The list page's views live from onViewCreated to onDestroyView. createContentView builds the
 * StateView in the layout's own state container, and onViewCreated wires the list with setUpList.
 * It then registers two observers with observeForever, which onDestroyView removes again. A view
 * made again after the back stack repeats this setup.
 */
package com.welsalia.base.arch.list

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding

import com.welsalia.base.R
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.adapter.ItemClickHandler
import com.welsalia.base.arch.list.loadmore.LoadMoreType
import com.welsalia.base.arch.stateview.ViewState

/**
 * A list page: [mAdapter] shows the items of [mViewModel] in the layout's R.id.recyclerView, and
 * the state views go into its R.id.appPageStateContainer, inside the binding's root.
 */
abstract class BaseListFragment<VB : ViewBinding, VM : BaseListViewModel<T>, T> :
    BaseVMFragment<VB, VM>(), ItemClickHandler<T> {

    abstract val mAdapter: CommonAdapter<T>

    /**
     * Null when the layout has no R.id.refreshLayoutView.
     */
    var mRefreshLayout: SwipeRefreshLayout? = null

    /**
     * Kept in a field so that onDestroyView removes the same instance that onViewCreated added.
     */
    private val listObserver = Observer<List<T>> {
        mAdapter.setItems(it)
        mRefreshLayout?.isRefreshing = false
    }

    /**
     * BaseVMFragment's own observer shows the state; this one only stops the spinner, e.g. when a
     * failed refresh sets ERROR without new items.
     */
    private val refreshStateObserver = Observer<ViewState> { mRefreshLayout?.isRefreshing = false }

    open fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    open fun getLoadMoreType(): LoadMoreType = LoadMoreType.AUTO

    override fun onItemClick(view: View, t: T, position: Int) {
    }

    override fun onItemLongClick(view: View, t: T, position: Int): Boolean = false

    override fun getOnRetryClickListener(): View.OnClickListener? = View.OnClickListener { mViewModel.onFetchData() }

    override fun createContentView(root: View): View {
        // No frame is added: the container must be in the layout, or the !! throws, and the
        // binding's root is returned as the content.
        mStateView = getStateViewBuilder().build(root.findViewById<ViewGroup>(R.id.appPageStateContainer)!!)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRefreshLayout = setUpList(mViewBinding.root, mViewModel, mAdapter, getLayoutManager(), getLoadMoreType())
        // observeForever delivers a value already held at once, so a view made again shows the
        // items loaded before.
        mViewModel.listData.observeForever(listObserver)
        mViewModel.viewState.observeForever(refreshStateObserver)
    }

    override fun onDestroyView() {
        // Without this removal, a fragment whose view is gone would keep updating the old adapter
        // and refresh layout.
        mViewModel.listData.removeObserver(listObserver)
        mViewModel.viewState.removeObserver(refreshStateObserver)
        super.onDestroyView()
    }
}
