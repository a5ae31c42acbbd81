package com.welsalia.common.module.mine.accountsetting

import android.app.Application
import com.welsalia.base.arch.BaseViewModel

/**
 * The account setting page's view model; its pages read nothing from it yet.
 */
class AccountSettingViewModel(app: Application) : BaseViewModel(app)
