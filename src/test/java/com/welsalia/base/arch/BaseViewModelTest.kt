/*
 * Checks two behaviours of BaseViewModel through a ViewModelProvider whose factory calls each
 * class's constructor that takes an Application. The EventBus test shows a model registered only
 * when isNeedEventBus is true, receiving posts while alive, and unregistered once its store is
 * cleared. The page-state test records each viewState value that executeWithPageState sets.
 */
package com.welsalia.base.arch

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.robolectric.RuntimeEnvironment
import com.welsalia.base.arch.stateview.ViewState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The subclass asks for EventBus and subscribes to String events, so a post of a plain string
 * reaches it and is kept in received.
 */
class EventViewModel(app: Application) : BaseViewModel(app) {
    val received = mutableListOf<String>()

    override fun isNeedEventBus() = true

    @Subscribe
    fun onEvent(event: String) {
        received += event
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val store = ViewModelStore()
    /**
     * The factory works only for model classes that have a public constructor taking Application,
     * which both BaseViewModel and EventViewModel have here.
     */
    private val provider = ViewModelProvider(store, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            modelClass.getConstructor(Application::class.java).newInstance(app)
    })

    @Test
    fun registersOnEventBusWhileAliveOnlyWhenAsked() {
        val plain = provider[BaseViewModel::class.java]
        val listening = provider[EventViewModel::class.java]
        assertFalse(EventBus.getDefault().isRegistered(plain))
        assertTrue(EventBus.getDefault().isRegistered(listening))
        EventBus.getDefault().post("hello")
        assertEquals(listOf("hello"), listening.received)
        // Clearing the store calls each model's onCleared, and that is the step that must remove
        // the subscriber from the default bus.
        store.clear()
        assertFalse(EventBus.getDefault().isRegistered(listening))
    }

    @Test
    fun executeWithPageStateReportsContentOrFailure() {
        val vm = provider[BaseViewModel::class.java]
        val states = mutableListOf<ViewState>()
        vm.viewState.observeForever { states += it }
        vm.executeWithPageState { }
        vm.executeWithPageState { throw IllegalStateException("boom") }
        vm.executeWithPageState { vm.viewState.value = ViewState.EMPTY }
        // Each call first reports LOADING. A block that returns normally ends in CONTENT and one
        // that throws ends in ERROR. A block that sets EMPTY itself keeps EMPTY, so CONTENT never
        // overwrites it.
        assertEquals(listOf(ViewState.LOADING, ViewState.CONTENT, ViewState.LOADING, ViewState.ERROR,
            ViewState.LOADING, ViewState.EMPTY), states)
    }
}
