/*
 * View model for the read-card screen, holding the read time passed in the launch bundle and a
 * flag for showing the dialog.
 */
package com.fenvodor.accesscard.module.activityModel

import android.app.Application
import android.os.Bundle

import com.fenvodor.accesscard.module.base.MYBaseViewModel

class ReadCardActivityViewModel(val app: Application,bundle: Bundle) : MYBaseViewModel(app) {

    var mReadTime:String? = null
    var isShowDialog = true
    init {
        // Stays null when the bundle has no "time" entry.
        mReadTime = bundle.getString("time")
    }
}
