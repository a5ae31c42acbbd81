/*
 * Receives ChangeTabEvent messages on the main thread and passes the tab position to the
 * ViewModelAction that was set. This lets other code switch the home tab without holding a
 * reference to the activity.
 */
package com.fenvodor.accesscard.module.home

import android.app.Application
import com.fenvodor.accesscard.data.event.ChangeTabEvent
import com.fenvodor.accesscard.module.base.MYBaseViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeTabViewModel(val app: Application) : MYBaseViewModel(app) {

    private var mViewModelAction: ViewModelAction? = null

    fun setViewModelAction(action: ViewModelAction) {
        mViewModelAction = action
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTab(changeTabEvent: ChangeTabEvent) {
        // If no action has been set yet, the event is dropped without any effect.
        mViewModelAction?.changeTab(changeTabEvent.tabPosition)
    }

    interface ViewModelAction {
        fun changeTab(position: Int)
    }

    override fun isNeedEventBus(): Boolean {
        return true
    }
}
