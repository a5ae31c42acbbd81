/*
 * Sends feedback through MainApi in viewModelScope and gives the caller nothing but success or
 * failure.
 */
package com.welsalia.common.module.mine.feedback

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.data.bean.Feedback
import com.welsalia.common.net.MainApi
import kotlinx.coroutines.launch
import timber.log.Timber

class FeedbackViewModel(app: Application, private val mainApi: MainApi) : BaseViewModel(app) {

    /**
     * Posts the feedback; [onResult] tells on the main thread whether the server took it.
     */
    fun submit(content: String, contact: String?, onResult: (success: Boolean) -> Unit) {
        viewModelScope.launch {
            // Any exception from the call is logged and turned into false, so the caller gets an
            // answer whether the call returns or throws.
            val success = try {
                mainApi.feedback(Feedback(content, contact))
                true
            } catch (e: Exception) {
                Timber.d("feedback error: ${e.message}")
                false
            }
            onResult(success)
        }
    }
}
