/*
 * Fragment base that navigates through the NavController of the enclosing NavHostFragment. By
 * default it applies the enter, exit and pop animations from the mvvm databinding module's
 * resources.
 */
package com.rainy.base

import android.os.Bundle
import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

open class BaseFragment:Fragment(){

    /**
     * 页面跳转
     * @param resId 目标fragment resId
     * @param bundle 页面参数
     */
    fun navigation(
        @IdRes resId: Int,
        bundle: Bundle?=null,
        @AnimRes enterAnim: Int= com.rainy.mvvm.databinding.R.anim.anim_nav_enter,
        @AnimRes exitAnim: Int = com.rainy.mvvm.databinding.R.anim.anim_nav_exit,
        @AnimRes popEnterAnim: Int=com.rainy.mvvm.databinding.R.anim.anim_nav_pop_enter,
        @AnimRes popExitAnim: Int=com.rainy.mvvm.databinding.R.anim.anim_nav_pop_exit
    ){
        // Enter and exit play when moving to resId; popEnter and popExit play when returning via
        // back or navigateUp.
        val navOptions = NavOptions.Builder()
            .setEnterAnim(enterAnim)
            .setExitAnim(exitAnim)
            .setPopEnterAnim(popEnterAnim)
            .setPopExitAnim(popExitAnim)
            .build()
        // findNavController throws if this fragment is not hosted in a NavHostFragment; a null
        // bundle gives the destination no arguments.
        NavHostFragment.findNavController(this).navigate(resId,bundle,navOptions)
    }

    fun navigateUp(){
        // The Boolean telling whether navigation happened is discarded.
        NavHostFragment.findNavController(this).navigateUp()
    }
}
