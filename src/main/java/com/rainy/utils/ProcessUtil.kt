/*
 * Tells whether the code runs in the app's main process by comparing the name of the current pid's
 * process to the package name.
 */
package com.rainy.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process

class ProcessUtil {

    companion object {

        fun isMainProcess(): Boolean = isMainProcess(Utils.getApp())

        /**
         * The main process is the one named after the package.
         */
        fun isMainProcess(context: Context): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // A null process list or no matching pid gives null, and null never equals the package
            // name.
            val name = manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
            return name == context.packageName
        }
    }
}
