/*
 * Base view-model fragment that supplies a state view using the shared loading layout and the
 * retry listener. It sets the host's status bar colour once the activity is created.
 */
package com.fenvodor.accesscard.module.base

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.base.arch.stateview.StateView
import com.fenvodor.accesscard.R

abstract class MYBaseFragment<VB : ViewBinding, VM : BaseViewModel> : BaseVMFragment<VB, VM>() {

    override fun getStateViewBuilder(): StateView.Builder {
        return StateView.Builder(
            this,
            onRetryClickListener = getOnRetryClickListener(),
            loadingLayout = R.layout.layout_loading
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs on each activity creation, so every fragment using this base applies the same
        // colour again.
        getActivity()?.window?.statusBarColor = requireActivity().getColor(R.color.tab_select)
    }
}
