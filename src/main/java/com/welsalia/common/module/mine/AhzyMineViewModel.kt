package com.welsalia.common.module.mine

import android.app.Application
import com.welsalia.base.arch.BaseViewModel

/**
 * The library's "mine" page view model; its pages read nothing from it yet.
 */
class AhzyMineViewModel(app: Application) : BaseViewModel(app)
