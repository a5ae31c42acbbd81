/*
 * Opens a card-use screen: start() attaches a card entity and a number under the keys
 * "intent_card_bus" and "num", and the fragment passes its arguments to UseCardViewModel, which
 * reads those same keys back.
 */
package com.fenvodor.accesscard.module.fragment

import android.os.Bundle
import com.welsalia.base.util.IntentStarter
import com.fenvodor.accesscard.databinding.FragmentUseCardBinding
import com.fenvodor.accesscard.db.entity.BusCardEntity
import com.fenvodor.accesscard.module.base.MYBaseFragment
import com.fenvodor.accesscard.module.fragmentModel.UseCardViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class UseCardFragment : MYBaseFragment<FragmentUseCardBinding, UseCardViewModel>() {

    /**
     * Koin supplies the fragment's arguments Bundle as the view model's constructor parameter.
     */
    override val mViewModel: UseCardViewModel by viewModel { parametersOf(arguments) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is needed so LiveData used in the layout's bindings follows this fragment's
        // lifecycle.
        mViewBinding.lifecycleOwner = this
        mViewBinding.viewModel = mViewModel
        mToolBar?.setTitle("使用卡片")
    }

    override fun isSupportToolbar(): Boolean = true

    companion object {
        /**
         * Both extras default to null, and the key strings must match the ones UseCardViewModel
         * reads.
         */
        fun start(any: Any, busCardInfoEntity: BusCardEntity? = null, num: Int? = null) {
            IntentStarter.create(any)
                    .withData("intent_card_bus", busCardInfoEntity)
                    .withData("num", num)
                    .startFragment(UseCardFragment::class.java)
        }
    }

}
