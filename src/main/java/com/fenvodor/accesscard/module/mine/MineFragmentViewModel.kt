package com.fenvodor.accesscard.module.mine

import android.app.Application
import com.fenvodor.accesscard.data.net.MainApi
import com.fenvodor.accesscard.module.base.MYBaseViewModel

/**
 * Holds the Application and MainApi for the mine page and adds no behaviour of its own.
 */
class MineFragmentViewModel(val app: Application, val mainApi: MainApi) :
    MYBaseViewModel(app) {

}
