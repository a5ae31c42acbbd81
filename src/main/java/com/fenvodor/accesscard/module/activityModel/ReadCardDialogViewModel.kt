/*
 * Empty view model for the read-card dialog that adds nothing to its base class.
 */
package com.fenvodor.accesscard.module.activityModel

import android.app.Application

import com.fenvodor.accesscard.module.base.MYBaseViewModel

class ReadCardDialogViewModel (val app: Application) : MYBaseViewModel(app) {

}
