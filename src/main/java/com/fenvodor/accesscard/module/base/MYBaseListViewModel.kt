/*
 * Empty app-level list view-model base that adds nothing to its parent.
 */
package com.fenvodor.accesscard.module.base

import android.app.Application

import com.welsalia.base.arch.list.BaseListViewModel

abstract class MYBaseListViewModel<T> (app: Application) : BaseListViewModel<T>(app) {

}
