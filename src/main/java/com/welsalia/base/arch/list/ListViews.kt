package com.welsalia.base.arch.list

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.welsalia.base.R
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.loadmore.LoadMoreType

/**
 * Sets up the list views in [root] (R.id.recyclerView, R.id.refreshLayoutView): pull to refresh
 * calls [BaseListViewModel.onRefresh], scrolling to the end loads more unless [loadMoreType] is
 * NONE, and so does, just after it, a layout that leaves the list unable to scroll (the list calls
 * onScrolled with dy 0 when its visible rows change), until it fills. Returns the refresh layout,
 * if the layout has one.
 */
internal fun <T> setUpList(
    root: View,
    viewModel: BaseListViewModel<T>,
    adapter: CommonAdapter<T>,
    layoutManager: RecyclerView.LayoutManager,
    loadMoreType: LoadMoreType
): SwipeRefreshLayout? {
    // R.id.recyclerView is required; the refresh layout is optional.
    val recyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)
    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = adapter
    if (loadMoreType != LoadMoreType.NONE) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy below 0 is a scroll upwards; canScrollVertically(1) false means the end is in
                // view. Repeated calls do nothing while a page loads or after the last one, since
                // onLoadMore checks both.
                if (dy >= 0 && !recyclerView.canScrollVertically(1)) {
                    // dy 0 comes from inside a layout, which would drop the new rows' layout request
                    if (dy > 0) viewModel.onLoadMore() else recyclerView.post { viewModel.onLoadMore() }
                }
            }
        })
    }
    val refreshLayout = root.findViewById<SwipeRefreshLayout?>(R.id.refreshLayoutView)
    // A refresh runs even while a next page loads, cancelling it.
    refreshLayout?.setOnRefreshListener { viewModel.onRefresh() }
    return refreshLayout
}
