/*
 * Wires the list through setUpList once the binding is the content view. It then keeps the adapter
 * and the refresh spinner in step with the view model's listData and viewState. Both are observed
 * with the activity as lifecycle owner, so updates arrive only while it is started and end when it
 * is destroyed.
 */
package com.welsalia.base.arch.list

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding

import com.welsalia.base.R
import com.welsalia.base.arch.BaseVMActivity
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.adapter.ItemClickHandler
import com.welsalia.base.arch.list.loadmore.LoadMoreType
import com.welsalia.base.arch.stateview.StateView

/**
 * The activity form of [BaseListFragment]; the state views are shown only when the layout has an
 * R.id.appPageStateContainer.
 */
abstract class BaseListActivity<VB : ViewBinding, VM : BaseListViewModel<T>, T> :
    BaseVMActivity<VB, VM>(), ItemClickHandler<T> {

    abstract val mAdapter: CommonAdapter<T>

    var mRefreshLayout: SwipeRefreshLayout? = null

    open fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(this)

    open fun getLoadMoreType(): LoadMoreType = LoadMoreType.AUTO

    override fun onItemClick(view: View, t: T, position: Int) {
    }

    override fun onItemLongClick(view: View, t: T, position: Int): Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val root = mViewBinding.root
        mRefreshLayout = setUpList(root, mViewModel, mAdapter, getLayoutManager(), getLoadMoreType())
        // The state container is optional: without it stateView is null, and state changes only
        // stop the refresh spinner.
        val stateView = root.findViewById<ViewGroup?>(R.id.appPageStateContainer)?.let {
            // Retry calls onFetchData, which shows LOADING again and reloads page 0.
            StateView(layoutInflater, it, onRetryClickListener = View.OnClickListener { mViewModel.onFetchData() })
        }
        mViewModel.listData.observe(this) {
            mAdapter.setItems(it)
            mRefreshLayout?.isRefreshing = false
        }
        // Any state also ends the spinner, because a failed refresh sets only ERROR and leaves
        // listData unchanged.
        mViewModel.viewState.observe(this) {
            stateView?.show(it)
            mRefreshLayout?.isRefreshing = false
        }
    }
}
