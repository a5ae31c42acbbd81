/*
 * Decides whether to show an update dialog by comparing the installed versionCode with
 * AhzyLib.mUpdateInfo, returning true only when a dialog was shown. mUpdateInfo must be loaded
 * beforehand, since the !! throws on null.
 */
package com.welsalia.common

import android.app.Activity
import android.app.Application
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.module.update.UpdateDialog

/**
 * 检查app更新
 */
fun checkAppUpdateDialog(app: Application, alwaysShowDialog: Boolean, activity: Activity): Boolean {
    val versionCode = (app as IAhzyParamsProvider).versionCode

    val updateInfo = AhzyLib.mUpdateInfo!!

    // Nothing is shown unless the server version is strictly newer; installed 5 against server 5
    // returns false.
    if (updateInfo.versionCode > versionCode) {
        // A manual check shows a non-forced dialog regardless of the force, recommend or remind
        // settings.
        if (alwaysShowDialog) {
            UpdateDialog(
                activity,
                updateInfo.content,
                updateInfo.versionCode,
                false,
                updateInfo.installPackageSwitch,
                updateInfo.url
            ).show()

            return true
        } else {

            // 强制更新
            if (updateInfo.forceStatus && versionCode >= (updateInfo.lowerLimit
                    ?: 0) && versionCode <= (updateInfo.upperLimit ?: Int.MAX_VALUE)
            ) {
                // Forced only when the installed version lies in the inclusive limits; a missing
                // lowerLimit counts as 0 and a missing upperLimit as Int.MAX_VALUE, so installed 3
                // with limits 2..4 is forced.
                UpdateDialog(
                    activity,
                    updateInfo.content,
                    updateInfo.versionCode,
                    true,
                    updateInfo.installPackageSwitch,
                    updateInfo.url
                ).show()

                return true
            }

            // 推荐更新
            if (updateInfo.recommendStatus) {
                // remindCount decides through AhzySpHelper whether the recommendation is shown
                // again; with neither force nor recommend set, the final return gives false.
                if (AhzySpHelper.isNeedDialogTipUpdate(activity, updateInfo.remindCount)) {
                    UpdateDialog(
                        activity,
                        updateInfo.content,
                        updateInfo.versionCode,
                        false,
                        updateInfo.installPackageSwitch,
                        updateInfo.url
                    ).show()

                    return true
                } else {
                    return false
                }
            }
        }

    }
    return false
}
