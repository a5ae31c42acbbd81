/*
 * Requests several permissions at once and reports through one of three chainable handlers. One
 * handler is for all granted; the other two receive a list of denied names, split by whether a
 * rationale should be shown. The handlers live on the returned Permission and are read only when
 * the result map arrives.
 */
package com.rainy.launcher

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Permissions Launcher
 * 保证结果只有对错 不拥有事务流转判断的动作(那是用户的事)
 * @param caller 为FragmentActivity或Fragment
 */
class PermissionsLauncher(
    private val caller: ActivityResultCaller
) : BaseActivityResultLauncher<Array<String>, Map<String, Boolean>>(
    caller, ActivityResultContracts.RequestMultiplePermissions()
) {

    /**
     * Launch
     * 用户在使用时便能直接处理结果 因私有 launch方便自行曲柄
     */
    fun launch(vararg permissions: String): Permission {
        val callback = Permission()
        launch(arrayOf(*permissions)) {
            // An empty request yields an empty map, which holds no false, so onGranted runs.
            if (it.containsValue(false)) {
                // 被拒绝的权限
                val denyList = it.filter { !it.value }.keys.toList()
                val explainList = denyList.filter {
                    caller.shouldShowRequestPermissionRationale(it)
                }
                // Suppose CAMERA and RECORD_AUDIO are denied and a rationale is due only for
                // CAMERA. Then onExplain, or onDenied if it is unset, receives [CAMERA], and
                // RECORD_AUDIO is not reported in this call. onDenied gets the full denied list
                // only when no denied permission needs a rationale.
                if (explainList.isNotEmpty()) {
                    // 被意外的拒绝后. 二次询问时需要先弹出解释窗口
                    (callback.actionExplain ?: callback.actionDenied)?.invoke(explainList)
                } else {
                    // 用户选中了不再提示. 多次询问都不会出现权限弹窗
                    callback.actionDenied?.invoke(denyList)
                }
            } else {
                callback.actionAllGranted?.invoke()
            }
        }
        return callback
    }

    /**
     * The handlers start as null, and each setter returns this so calls can be chained on the
     * object returned by launch.
     */
    class Permission {

        /**
         * 获取到权限
         */
        internal var actionAllGranted: (() -> Unit)? = null

        /**
         * 拒绝权限回调, 不再询问的权限列表
         */
        internal var actionDenied: ((list: List<String>) -> Unit)? = null

        /**
         * 拒绝权限回调, 二次询问的权限列表
         */
        internal var actionExplain: ((list: List<String>) -> Unit)? = null

        /**
         * 权限回调, 授予权限
         */
        fun onGranted(actionAllGranted: () -> Unit): Permission {
            this.actionAllGranted = actionAllGranted
            return this
        }

        /**
         * 权限回调, 未授予权限
         */
        fun onDenied(actionDenied: (list: List<String>) -> Unit): Permission {
            this.actionDenied = actionDenied
            return this
        }

        /**
         * 权限回调, 未授予解释性权限
         * 指的是当触发此filed时, 请先自己弹框说明权限用途. 幷自己决定是否再次请求
         */
        fun onExplain(actionExplain: (list: List<String>) -> Unit): Permission {
            this.actionExplain = actionExplain
            return this
        }
    }

}
