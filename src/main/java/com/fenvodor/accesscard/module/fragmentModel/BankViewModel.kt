/*
 * Loads bank cards page by page from the local database for a list screen whose paging and item
 * handling live in MYBaseListViewModel. When a first fetch or a refresh comes back empty, the
 * optional ViewModelAction is told, so the screen can react. A CartoonFaceRefreshEvent posted on
 * the event bus triggers onRefresh.
 */
package com.fenvodor.accesscard.module.fragmentModel

import android.app.Application
import com.fenvodor.accesscard.data.event.CartoonFaceRefreshEvent
import com.fenvodor.accesscard.db.HistoryDataBase
import com.fenvodor.accesscard.db.entity.CardInfoEntity
import com.fenvodor.accesscard.module.base.MYBaseListViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BankViewModel(val app: Application) : MYBaseListViewModel<CardInfoEntity>(app) {

    //业务回调初始化
    private var mViewModelAction: ViewModelAction? = null

    override suspend fun loadList(): Any {
        // The base class's current page index picks which page the DAO returns.
        return HistoryDataBase.getDataBase().cardInfoDao.getBankCardInfoList(this.getPageIndex())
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

    fun setViewModelAction(action: ViewModelAction) {
        this.mViewModelAction = action
    }

    interface ViewModelAction {
        fun loadDataEmpty()
    }

    /**
     * Opting in to the event bus lets cartoonFaceRefreshEvent receive posts.
     */
    override fun isNeedEventBus(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cartoonFaceRefreshEvent(cartoonFaceRefreshEvent: CartoonFaceRefreshEvent) {
        onRefresh()
    }

    //广告默认开启
    var isShowInterstitial = true
}
