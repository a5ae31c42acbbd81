package com.welsalia.common.module.wechatlogin

import android.app.Application
import android.os.Bundle
import com.welsalia.base.arch.BaseViewModel

/**
 * The WeChat login page's view model, with the arguments the page was opened with.
 */
class WeChatLoginViewModel(app: Application, val bundle: Bundle) : BaseViewModel(app)
