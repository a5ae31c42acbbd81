/*
 * Holds the bound name and number fields for adding an ID card, along with a callback set through
 * setIntentAction and a ViewModelAction listener that the screen can register.
 */
package com.fenvodor.accesscard.module.activityModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fenvodor.accesscard.module.base.MYBaseViewModel

class AddIdViewModel(
    val app: Application
) : MYBaseViewModel(app) {

    val cardNames = MutableLiveData<String>("")
    val cardNum = MutableLiveData<String>("")

    ////意图函数，便于其他类调用
    var actionIntent: (() -> Unit)? = null


    fun setIntentAction(action: () -> Unit) {
        actionIntent = action
    }



    interface ViewModelAction {
        fun onSubmitSuccess()
    }

    private var mViewModelAction: ViewModelAction? = null

    fun setViewModelAction(action: ViewModelAction) {
        mViewModelAction = action
    }
}
