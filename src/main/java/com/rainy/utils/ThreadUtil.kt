/*
 * Tells whether the caller is on the main thread, and queues work onto that thread through one
 * Handler bound to the main looper.
 */
package com.rainy.utils

import android.os.Handler
import android.os.Looper

class ThreadUtil {

    companion object {
        /**
         * A thread with no Looper gets null from myLooper, so it reads as false.
         */
        val isMainThread: Boolean
            get() = Looper.getMainLooper() == Looper.myLooper()

        private val handler: Handler = Handler(Looper.getMainLooper())

        /**
         * 在UI线程执行
         */
        fun runUIThread(delay:Long? = null, action: () -> Unit) {
            // delay is in milliseconds, and null posts to the end of the main queue without
            // waiting.
            if (delay!=null){
                handler.postDelayed({action()},delay)
            }else{
                handler.post { action() }
            }
        }
    }


}
