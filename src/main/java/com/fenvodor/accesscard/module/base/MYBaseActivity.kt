/*
 * Base view-model activity that colours the status bar with tab_select once the base onCreate has
 * run.
 */
package com.fenvodor.accesscard.module.base

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import com.welsalia.base.arch.BaseVMActivity
import com.welsalia.base.arch.BaseViewModel
import com.fenvodor.accesscard.R

abstract class MYBaseActivity<VB : ViewBinding, VM : BaseViewModel> :
  BaseVMActivity<VB, VM>() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    window.statusBarColor = getColor(R.color.tab_select)
  }
}
