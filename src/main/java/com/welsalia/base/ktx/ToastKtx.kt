package com.welsalia.base.ktx

import android.content.Context
import android.widget.Toast

import androidx.fragment.app.Fragment

fun Context.toast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Context.longToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
}

fun Fragment.toast(msg: String) {
    requireContext().toast(msg)
}

fun Fragment.longToast(msg: String) {
    requireContext().longToast(msg)
}
