/*
 * Screen for entering a credit card, wired like the bank card screen. The layout also gets this
 * activity as its page variable, so layout expressions can refer to it. The view model reports
 * success through onSubmitSuccess or runs the navigation action set here.
 */
package com.fenvodor.accesscard.module.activity

import android.os.Bundle
import com.welsalia.base.util.IntentUtils
import com.fenvodor.accesscard.databinding.ActivityAddCreditBinding
import com.fenvodor.accesscard.module.activityModel.AddCreditViewModel
import com.fenvodor.accesscard.module.base.MYBaseActivity
import com.fenvodor.accesscard.module.fragment.CreditCardFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddCreditCardActivity : MYBaseActivity<ActivityAddCreditBinding, AddCreditViewModel>(),
    AddCreditViewModel.ViewModelAction {
    override val mViewModel: AddCreditViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        mViewBinding.lifecycleOwner = this
        mViewBinding.viewModel = mViewModel
        mViewBinding.page = this
        mToolBar?.setTitle("录入信用卡信息")
        mViewModel.setViewModelAction(this)
        // IntentUtils.finish is called before CreditCardFragment.start, the same order used by the
        // bank card and ID card screens.
        mViewModel.setIntentAction{
            IntentUtils.finish(this@AddCreditCardActivity)
            CreditCardFragment.start(this)
        }
    }

    /**
     * Leaves through the toolbar back path once the view model reports a successful submit.
     */
    override fun onSubmitSuccess() {
        onToolbarBackPress()
    }
}
