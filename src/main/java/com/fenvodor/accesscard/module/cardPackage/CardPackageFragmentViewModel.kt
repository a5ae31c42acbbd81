/*
 * Loads the card-package list for CardPackageFragment. After the base class handles a fetch or a
 * refresh, it tells a registered listener if the result was empty.
 */
package com.fenvodor.accesscard.module.cardPackage

import android.app.Application

import com.fenvodor.accesscard.data.bean.CardPackage
import com.fenvodor.accesscard.module.base.MYBaseListViewModel
import com.fenvodor.accesscard.util.CardDataUtil

class CardPackageFragmentViewModel(val app: Application) : MYBaseListViewModel<CardPackage>(app) {

    override suspend fun loadList(): Any {
        return CardDataUtil.getCardList()
    }

    interface ViewModelAction{
        fun loadDataEmpty()
    }
    /**
     * Null until setViewModelAction is called, so an empty result reported before then reaches no
     * listener.
     */
    private var mViewModelAction:ViewModelAction? = null

    override fun handleLoadTypeFetch(items: MutableList<Any>, isEmpty: Boolean) {
        // super runs first, so the base list state is updated before the listener hears about an
        // empty result.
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

    fun setViewModelAction(action: ViewModelAction){
        mViewModelAction = action
    }



}
