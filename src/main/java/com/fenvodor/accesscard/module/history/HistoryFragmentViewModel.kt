/*
 * Pages card history records from HistoryDataBase through the base list view model, tells a
 * registered ViewModelAction when a fetch or refresh comes back empty, and reloads the list when a
 * CartoonFaceRefreshEvent arrives.
 */
package com.fenvodor.accesscard.module.history

import android.app.Application
import com.fenvodor.accesscard.data.event.CartoonFaceRefreshEvent
import com.fenvodor.accesscard.db.HistoryDataBase
import com.fenvodor.accesscard.db.entity.CardHistoryEntity
import com.fenvodor.accesscard.module.base.MYBaseListViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HistoryFragmentViewModel(
    val app: Application
) : MYBaseListViewModel<CardHistoryEntity>(app) {

    /**
     * Queries only the page at the base class's current page index; the base class turns the
     * returned value into list items.
     */
    override suspend fun loadList(): Any? {
        return HistoryDataBase.getDataBase().cardHistoryDao.getCardHistoryList(getPageIndex())
    }

    /**
     * The base handling runs first; the empty notice goes only to an action set through
     * setViewModelAction, and is silently skipped if none was set.
     */
    override fun handleLoadTypeFetch(items: MutableList<Any>, isEmpty: Boolean) {
        super.handleLoadTypeFetch(items, isEmpty)
        if (isEmpty){
            mViewModelAction?.loadDataEmpty()
        }
    }

    override fun handleLoadTypeRefresh(items: MutableList<Any>, isEmpty: Boolean) {
        super.handleLoadTypeRefresh(items, isEmpty)
        if (isEmpty){
            mViewModelAction?.loadDataEmpty()
        }
    }

    /**
     * Returning true tells the base class that this model takes EventBus events, which the
     * subscriber below relies on.
     */
    override fun isNeedEventBus(): Boolean {
        return true
    }

    private var mViewModelAction: ViewModelAction? = null

    fun setViewModelAction(action: ViewModelAction){
        mViewModelAction = action
    }
    /**
     * Runs on the main thread and reloads the whole list by calling onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cartoonFaceRefreshEvent(cartoonFaceRefreshEvent: CartoonFaceRefreshEvent){
        onRefresh()
    }

    interface ViewModelAction{
        fun loadDataEmpty()
    }
}
