/*
 * Loads door cards page by page from the local database for a list built on MYBaseListViewModel,
 * giving each card a position-based sortNum. When a first fetch or a refresh is empty, the
 * optional ViewModelAction is notified. A CartoonFaceRefreshEvent arriving on the event bus calls
 * onRefresh.
 */
package com.fenvodor.accesscard.module.fragmentModel

import android.app.Application
import com.fenvodor.accesscard.data.event.CartoonFaceRefreshEvent
import com.fenvodor.accesscard.db.HistoryDataBase
import com.fenvodor.accesscard.db.entity.BusCardEntity
import com.fenvodor.accesscard.module.base.MYBaseListViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DoorViewModel(val app: Application) : MYBaseListViewModel<BusCardEntity>(app) {

    //业务回调初始化
    private var mViewModelAction: ViewModelAction? = null

    override suspend fun loadList(): List<BusCardEntity> {
        // A null result from the DAO becomes an empty list. Otherwise sortNum cycles 0, 1, 2 by
        // index within this page, so indices 3 and 4 get 0 and 1.
        return HistoryDataBase.getDataBase().busCardDao.getDoorCardList(getPageIndex())?.apply {
            forEachIndexed { index, busCardEntity ->
                busCardEntity.sortNum = index % 3
            }
        } ?: run {
            emptyList()
        }
    }

    override fun handleLoadTypeFetch(items: MutableList<Any>, isEmpty: Boolean) {
        super.handleLoadTypeFetch(items, isEmpty)
        if (isEmpty) {
            mViewModelAction?.loadDataEmpty()
        }
    }

    override fun handleLoadTypeRefresh(items: MutableList<Any>, isEmpty: Boolean) {
        super.handleLoadTypeRefresh(items, isEmpty)
        if (isEmpty) {
            mViewModelAction?.loadDataEmpty()
        }
    }

    /**
     * While no action is set, empty loads produce no callback.
     */
    fun setViewModelAction(action: ViewModelAction) {
        this.mViewModelAction = action
    }

    interface ViewModelAction {
        fun loadDataEmpty()
    }

    override fun isNeedEventBus(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cartoonFaceRefreshEvent(cartoonFaceRefreshEvent: CartoonFaceRefreshEvent) {
        onRefresh()
    }

    //广告默认开启
    var isShowInterstitial = true
}
