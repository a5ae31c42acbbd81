/*
 * Shows a toast with the application context from any thread, and keeps the toast's creation on
 * the main thread.
 */
package com.rainy.utils

import android.widget.Toast
import com.rainy.utils.top.isMainThread
import com.rainy.utils.top.runUIThread

class ToastUtil {

    companion object {

        fun toast(into: String, duration:Int = Toast.LENGTH_SHORT){
            // Off the main thread, the same makeText call is handed to runUIThread, so it runs
            // there later.
            if (isMainThread()){
                Toast.makeText(Utils.getApp(),into,duration).show()
            }else{
                runUIThread{
                    Toast.makeText(Utils.getApp(),into,duration).show()
                }
            }
        }
        
    }
    
}
