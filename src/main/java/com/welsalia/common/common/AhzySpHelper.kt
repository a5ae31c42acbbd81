package com.welsalia.common.common

import android.content.Context
import android.content.SharedPreferences
import com.welsalia.common.data.bean.User
import com.welsalia.common.di.MoshiBase

/**
 * What the library keeps on the phone: the privacy agreement, the signed-in user (with its token)
 * and how often the update dialog was shown.
 */
object AhzySpHelper {
    private const val SP_NAME = "ahzy_sp"
    private const val KEY_AGREEMENT = "agreement"
    private const val KEY_USER = "user"
    private const val KEY_UPDATE_TIP_COUNT = "update_tip_count"

    private val userAdapter = MoshiBase.getInstance().adapter(User::class.java)

    private fun sp(context: Context): SharedPreferences =
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    fun isAgreement(context: Context): Boolean = sp(context).getBoolean(KEY_AGREEMENT, false)

    fun setAgreement(context: Context, agreement: Boolean) {
        sp(context).edit().putBoolean(KEY_AGREEMENT, agreement).apply()
    }

    fun getUser(context: Context): User? = sp(context).getString(KEY_USER, null)?.let { userAdapter.fromJson(it) }

    fun setUser(context: Context, user: User) {
        sp(context).edit().putString(KEY_USER, userAdapter.toJson(user)).apply()
    }

    fun logout(context: Context) {
        sp(context).edit().remove(KEY_USER).apply()
    }

    /**
     * A recommended update is shown at most [remindCount] times; each true answer counts one.
     */
    fun isNeedDialogTipUpdate(context: Context, remindCount: Int): Boolean {
        val count = sp(context).getInt(KEY_UPDATE_TIP_COUNT, 0)
        if (count >= remindCount) return false
        sp(context).edit().putInt(KEY_UPDATE_TIP_COUNT, count + 1).apply()
        return true
    }
}
