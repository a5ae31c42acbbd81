/*
 * Holds process-wide sets of lifecycle observers and activity callbacks, which BaseMVVMManager
 * adds to.
 */
package com.rainy.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver

object BaseActManager {

    val observers = mutableSetOf<DefaultLifecycleObserver>()

    var actionsStart= mutableSetOf<(AppCompatActivity)->Unit>()
}
