/*
 * Loads bus cards page by page from the local database for a list screen built on
 * MYBaseListViewModel, and tags each card with a sortNum that cycles. Empty results from a first
 * fetch or a refresh are passed to the optional ViewModelAction. A CartoonFaceRefreshEvent on the
 * event bus calls onRefresh to reload.
 */
package com.fenvodor.accesscard.module.fragmentModel

import android.app.Application
import com.fenvodor.accesscard.data.event.CartoonFaceRefreshEvent
import com.fenvodor.accesscard.db.HistoryDataBase
import com.fenvodor.accesscard.db.entity.BusCardEntity
import com.fenvodor.accesscard.module.base.MYBaseListViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BusViewModel(val app: Application) : MYBaseListViewModel<BusCardEntity>(app) {

    //业务回调初始化
    private var mViewModelAction: ViewModelAction? = null

    override suspend fun loadList(): List<BusCardEntity> {
        return HistoryDataBase.getDataBase().busCardDao.getBusCardList(getPageIndex()).apply {
            // sortNum cycles 0, 1, 2 by position within the loaded page, so five cards get 0, 1,
            // 2, 0, 1, and the numbering starts again at 0 on every page.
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
     * Until an action is set, empty results get only the base class's handling.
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
