package com.welsalia.common.module.web

import android.app.Application
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.net.MainApi

/**
 * The web page's view model; the page needs nothing from the server yet.
 */
class WebPageViewModel(app: Application, private val mainApi: MainApi) : BaseViewModel(app)
