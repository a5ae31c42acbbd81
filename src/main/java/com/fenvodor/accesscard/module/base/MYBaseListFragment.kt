/*
 * Base list fragment whose state view shows the history-empty layout and wires the retry listener.
 * It sets the host's status bar to tab_select after the activity is created.
 */
package com.fenvodor.accesscard.module.base

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import com.welsalia.base.arch.list.BaseListFragment
import com.welsalia.base.arch.list.BaseListViewModel
import com.welsalia.base.arch.stateview.StateView
import com.fenvodor.accesscard.R

abstract class MYBaseListFragment<VB : ViewBinding, VM : BaseListViewModel<T>, T> : BaseListFragment<VB, VM, T>() {

    override fun getStateViewBuilder(): StateView.Builder {
        return StateView.Builder(
            this,
            onRetryClickListener = getOnRetryClickListener(),
            emptyLayout = R.layout.layout_history_empty
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getActivity()?.window?.statusBarColor = requireActivity().getColor(R.color.tab_select)
    }
}
