package com.welsalia.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment

import com.welsalia.base.arch.FragmentContainerActivity

import java.io.Serializable

/**
 * Starts an activity, or a fragment in [FragmentContainerActivity], from [any] (an Activity, a
 * Fragment or a Context), with the data and flags collected before.
 */
class IntentStarter private constructor(private val any: Any) {

    private val data = Bundle()
    private var flags = 0

    fun withData(key: String, value: Any?): IntentStarter {
        when (value) {
            null -> data.putString(key, null)
            is String -> data.putString(key, value)
            is Int -> data.putInt(key, value)
            is Boolean -> data.putBoolean(key, value)
            is Parcelable -> data.putParcelable(key, value)
            is Serializable -> data.putSerializable(key, value)
            else -> throw IllegalArgumentException("withData: unsupported type ${value.javaClass.name}")
        }
        return this
    }

    fun withFlag(flag: Int): IntentStarter {
        flags = flags or flag
        return this
    }

    fun startActivity(clazz: Class<out Activity>) {
        start(Intent(context(), clazz).putExtras(data))
    }

    /**
     * The fragment gets the data as its arguments.
     */
    fun startFragment(clazz: Class<out Fragment>) {
        start(
            Intent(context(), FragmentContainerActivity::class.java)
                .putExtra(FragmentContainerActivity.EXTRA_FRAGMENT, clazz.name)
                .putExtra(FragmentContainerActivity.EXTRA_ARGUMENTS, data)
        )
    }

    private fun context(): Context = when (any) {
        is Fragment -> any.requireContext()
        is Context -> any
        else -> throw IllegalArgumentException("IntentStarter: ${any.javaClass.name} is no Activity, Fragment or Context")
    }

    private fun start(intent: Intent) {
        intent.addFlags(flags)
        when (any) {
            is Fragment -> any.startActivity(intent)
            is Activity -> any.startActivity(intent)
            // outside an activity a new task is needed
            else -> context().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    companion object {
        fun create(any: Any): IntentStarter = IntentStarter(any)
    }
}
