/*
 * Requests one runtime permission and routes the granted/denied result to one of three optional
 * handlers held by a Permission object. launch returns that object at once, and the handlers are
 * read only when the result arrives, so chaining them after launch works. On denial, a rationale
 * check against the caller's activity chooses the explain path or the denied path.
 */
package com.rainy.launcher

import android.app.Activity
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

/**
 * Permission Launch
 * 保证结果只有对错 不拥有事务流转判断的动作(那是用户的事)
 */
class PermissionLauncher(
    private val caller: ActivityResultCaller
) : BaseActivityResultLauncher<String, Boolean>(
    caller, ActivityResultContracts.RequestPermission()
) {

    /**
     * Launch
     * 用户在使用时便能直接处理结果 因私有 launch方便自行曲柄
     */
    fun launch(permission: String): Permission {
        val callback = Permission()
        // If the permission is denied while a rationale should be shown, onExplain runs, falling
        // back to onDenied; if neither is set, nothing runs.
        launch(permission) {
            if (it) {
                callback.actionGranted?.invoke()
            } else {
                // A false rationale after denial is treated as "don't ask again". The same happens
                // for any caller that is neither an Activity nor a Fragment, because the helper
                // below returns false for those.
                if (caller.shouldShowRequestPermissionRationale(permission)) {
                    // 被意外的拒绝后. 二次询问时需要先弹出解释窗口
                    val action = callback.actionExplain ?: callback.actionDenied ?: return@launch
                    action()
                } else {
                    // 用户选中了不再提示. 多次询问都不会出现权限弹窗
                    callback.actionDenied?.invoke()
                }
            }
        }
        return callback
    }

    /**
     * Every handler starts as null, and an outcome whose handler is unset is dropped.
     */
    class Permission {

        /**
         * 获取到权限
         */
        internal var actionGranted: (() -> Unit)? = null

        /**
         * 未获取到权限
         */
        internal var actionDenied: (() -> Unit)? = null

        /**
         * 权限说明, 只有在二次尝试权限时才会回调
         */
        internal var actionExplain: (() -> Unit)? = null

        fun onGranted(actionGranted: () -> Unit): Permission {
            this.actionGranted = actionGranted
            return this
        }

        fun onDenied(actionDenied: () -> Unit): Permission {
            this.actionDenied = actionDenied
            return this
        }

        fun onExplain(actionExplain: () -> Unit): Permission {
            this.actionExplain = actionExplain
            return this
        }
    }

}

/**
 * The Fragment branch calls requireActivity, which throws if the fragment is not attached to an
 * activity.
 */
fun ActivityResultCaller.shouldShowRequestPermissionRationale(
    permission: String
): Boolean {
    return when (this) {
        is Activity -> {
            ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
        }
        is Fragment -> {
            ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)
        }
        else -> false
    }
}
