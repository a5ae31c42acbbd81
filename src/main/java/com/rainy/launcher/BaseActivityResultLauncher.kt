/*
 * Wraps an Activity Result registration so that each launch supplies its own result handler. The
 * launcher forwards every result to the handler stored by the latest launch.
 */
package com.rainy.launcher

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

open class BaseActivityResultLauncher<I, O>(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<I, O>
) {

    /**
     * Registration runs in the constructor, so the Activity Result API requires this object to be
     * built before the caller is started.
     */
    private val launcher: ActivityResultLauncher<I> = caller.registerForActivityResult(contract) {
        actionOut?.invoke(it)
    }

    /**
     * 锁定回调，让用户在注册时便能写出接收范型的回调方法
     */
    private var actionOut: ((O) -> Unit)? = null

    /**
     * Launch
     * 用户在使用时便能直接处理结果 因私有 launch方便自行曲柄
     */
    fun launch(input: I, actionOut: (O) -> Unit) {
        // Replaces any earlier handler; if two launches overlap, both results reach the second
        // handler.
        this.actionOut = actionOut
        launcher.launch(input)
    }

}
