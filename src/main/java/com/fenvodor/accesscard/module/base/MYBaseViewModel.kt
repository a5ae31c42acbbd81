/*
 * Open app-level view-model base that adds nothing to its parent.
 */
package com.fenvodor.accesscard.module.base

import android.app.Application

import com.welsalia.base.arch.BaseViewModel

open class MYBaseViewModel(app: Application) : BaseViewModel(app) {
}
