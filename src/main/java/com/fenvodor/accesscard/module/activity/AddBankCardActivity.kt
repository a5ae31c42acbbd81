/*
 * Screen for entering a bank card: it binds AddBankViewModel to the layout and registers itself as
 * the view model's callback. It also gives the view model a navigation action that closes this
 * screen and opens BankCardFragment.
 */
package com.fenvodor.accesscard.module.activity

import android.os.Bundle
import com.welsalia.base.util.IntentUtils
import com.fenvodor.accesscard.databinding.ActivityAddBankBinding
import com.fenvodor.accesscard.module.activityModel.AddBankViewModel
import com.fenvodor.accesscard.module.base.MYBaseActivity
import com.fenvodor.accesscard.module.fragment.BankCardFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddBankCardActivity : MYBaseActivity<ActivityAddBankBinding, AddBankViewModel>(), AddBankViewModel.ViewModelAction {
    override val mViewModel: AddBankViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        mViewBinding.lifecycleOwner = this
        mViewBinding.viewModel = mViewModel
        mViewModel.setViewModelAction(this)
        mToolBar?.setTitle("录入银行卡信息")
        mViewModel.setIntentAction {
            IntentUtils.finish(this@AddBankCardActivity)
            BankCardFragment.start(this)
        }
    }

    /**
     * Called back by the view model after a successful submit; it leaves through the toolbar back
     * handling, not the navigation action.
     */
    override fun onSubmitSuccess() {
        onToolbarBackPress()
    }

}
