/*
 * Base list activity that puts an optional header inside the collapsing toolbar. It allows
 * pull-to-refresh only while the app bar is fully expanded.
 */
package com.fenvodor.accesscard.module.base

import android.os.Bundle
import android.view.View

import com.welsalia.base.arch.list.BaseListActivity
import com.welsalia.base.arch.list.BaseListViewModel
import com.google.android.material.appbar.AppBarLayout
import com.fenvodor.accesscard.databinding.ActivityBaseListWithHeaderBinding

abstract class BaseListWithHeaderActivity<VM : BaseListViewModel<T>, T> :
  BaseListActivity<ActivityBaseListWithHeaderBinding, VM, T>() {

  abstract fun getHeaderView(): View?

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    val headerView = getHeaderView()
    if (headerView != null) {
      mViewBinding.toolbarLayout.addView(headerView)
    }
    // The offset is 0 when the bar is fully expanded and negative while it collapses. For example,
    // at -120 refresh is disabled until the offset returns to 0.
    mViewBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
      mViewBinding.refreshLayoutView.isEnabled = verticalOffset >= 0
    })
  }
}
