package com.welsalia.base.arch.list

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.welsalia.base.arch.BaseViewModel
import com.welsalia.base.arch.stateview.ViewState

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Loads a list page by page through [loadList], pages counted from 0 ([getPageIndex]). The first
 * page comes from [onFetchData] (with the loading state) or [onRefresh]; [onLoadMore] appends the
 * next page until one comes back empty or shorter than the first.
 */
abstract class BaseListViewModel<T>(app: Application) : BaseViewModel(app) {

    /**
     * All the items loaded so far.
     */
    val listData = MutableLiveData<List<T>>()

    private var pageIndex = 0
    private var pageSize = 0
    private var hasMore = false
    private var loadJob: Job? = null

    fun getPageIndex(): Int = pageIndex

    /**
     * Returns the items of page [getPageIndex] as a List.
     */
    abstract suspend fun loadList(): Any?

    fun onFetchData() {
        load(LoadType.FETCH)
    }

    fun onRefresh() {
        load(LoadType.REFRESH)
    }

    /**
     * Loads the next page unless a load is running or the last page has come.
     */
    fun onLoadMore() {
        // An active loadJob means a page is loading; hasMore is false until a first page with
        // items has come.
        if (hasMore && loadJob?.isActive != true) {
            load(LoadType.LOAD_MORE)
        }
    }

    private fun load(type: LoadType) {
        // A fetch or refresh cancels a running load; a cancelled load changes neither the list nor
        // the state.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            if (type == LoadType.FETCH) {
                // Only a fetch shows the loading state; a refresh keeps the current content shown.
                viewState.value = ViewState.LOADING
            }
            val page = if (type == LoadType.LOAD_MORE) pageIndex + 1 else 0
            val items: MutableList<Any>
            try {
                // Set before the call, since loadList reads the page through getPageIndex.
                pageIndex = page
                // A result that is not a List counts as empty, and null items are dropped.
                items = (loadList() as? List<*>)?.filterNotNull()?.toMutableList() ?: mutableListOf()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e, "loadList")
                // a failed next page is asked for again on the next scroll to the end
                if (type == LoadType.LOAD_MORE) {
                    pageIndex = page - 1
                } else {
                    // A failed first page shows the error state and keeps the earlier list.
                    viewState.value = ViewState.ERROR
                }
                return@launch
            }
            if (type == LoadType.LOAD_MORE) {
                // pageSize is the first page's size: with 20 there, a next page of 20 keeps
                // loading, while 12 or 0 stops it.
                hasMore = items.size >= pageSize && items.isNotEmpty()
                handleLoadTypeLoadMore(items, items.isEmpty())
            } else {
                // An empty first page sets hasMore false, so load more never starts.
                pageSize = items.size
                hasMore = items.isNotEmpty()
                if (type == LoadType.FETCH) {
                    handleLoadTypeFetch(items, items.isEmpty())
                } else {
                    handleLoadTypeRefresh(items, items.isEmpty())
                }
            }
        }
    }

    /**
     * The first page: shown in place of the list, or the empty state when [isEmpty].
     */
    open fun handleLoadTypeFetch(items: MutableList<Any>, isEmpty: Boolean) {
        showFirstPage(items, isEmpty)
    }

    /**
     * The first page again, shown like [handleLoadTypeFetch].
     */
    open fun handleLoadTypeRefresh(items: MutableList<Any>, isEmpty: Boolean) {
        showFirstPage(items, isEmpty)
    }

    /**
     * A further page, appended to the list.
     */
    @Suppress("UNCHECKED_CAST")
    open fun handleLoadTypeLoadMore(items: MutableList<Any>, isEmpty: Boolean) {
        // Appends by building a new list, so listData receives a new value.
        listData.value = listData.value.orEmpty() + items as List<T>
    }

    @Suppress("UNCHECKED_CAST")
    private fun showFirstPage(items: MutableList<Any>, isEmpty: Boolean) {
        listData.value = items as List<T>
        viewState.value = if (isEmpty) ViewState.EMPTY else ViewState.CONTENT
    }

    private enum class LoadType { FETCH, REFRESH, LOAD_MORE }
}
