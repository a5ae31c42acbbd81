/*
 * Supplies a paged list of credit cards from the local database, while MYBaseListViewModel keeps
 * the paging state. After a fetch or a refresh that yields nothing, the optional ViewModelAction
 * gets loadDataEmpty, so the screen can show its empty state. Receiving a CartoonFaceRefreshEvent
 * on the main thread reloads the list through onRefresh.
 */
package com.fenvodor.accesscard.module.fragmentModel

import android.app.Application
import com.fenvodor.accesscard.data.event.CartoonFaceRefreshEvent
import com.fenvodor.accesscard.db.HistoryDataBase
import com.fenvodor.accesscard.db.entity.CardInfoEntity
import com.fenvodor.accesscard.module.base.MYBaseListViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CreditViewModel(val app: Application) : MYBaseListViewModel<CardInfoEntity>(app) {

    //业务回调初始化
    private var mViewModelAction: ViewModelAction? = null

    override suspend fun loadList(): Any {
        // The page to query comes from the base class's page index.
        return HistoryDataBase.getDataBase().cardInfoDao.getCreditCardInfoList(this.getPageIndex())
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

    override fun isNeedEventBus(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cartoonFaceRefreshEvent(cartoonFaceRefreshEvent: CartoonFaceRefreshEvent) {
        onRefresh()
    }

    //广告默认开启
    var isShowInterstitial = true

}
