package com.welsalia.base.arch

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.welsalia.base.arch.stateview.ViewState

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * Base of the view models: reports page state to its screen and, when [isNeedEventBus] says so,
 * receives EventBus events while it lives.
 */
open class BaseViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * The page state the screen shows through its StateView; set on the main thread.
     */
    val viewState = MutableLiveData<ViewState>()

    init {
        // Runs during construction, so an override of isNeedEventBus must not read the subclass's
        // own properties, which are not set yet; EventBus throws when registering an object
        // without @Subscribe methods.
        if (isNeedEventBus()) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Subclasses that declare @Subscribe methods return true.
     */
    open fun isNeedEventBus(): Boolean = false

    /**
     * Runs [block] in [viewModelScope]: the page shows loading, then its content, or the error state
     * when the block throws.
     */
    fun executeWithPageState(block: suspend CoroutineScope.() -> Unit) {
        // viewModelScope runs on the main thread, so setValue is allowed here.
        viewModelScope.launch {
            viewState.value = ViewState.LOADING
            try {
                block()
                // a state that the block set itself (such as a refresh's EMPTY) stays
                if (viewState.value == ViewState.LOADING) viewState.value = ViewState.CONTENT
            } catch (e: CancellationException) {
                // Rethrown so a cancelled block ends quietly instead of showing ERROR.
                throw e
            } catch (e: Exception) {
                Timber.e(e, "executeWithPageState")
                viewState.value = ViewState.ERROR
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        if (isNeedEventBus()) {
            // Unregistered so the bus stops delivering to a cleared model.
            EventBus.getDefault().unregister(this)
        }
    }
}
