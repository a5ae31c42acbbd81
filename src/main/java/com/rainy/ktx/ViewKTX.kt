/*
 * Provides View extensions for a two-phase scale pulse and for navigating through the view's
 * NavController. Navigation uses default transition animations from the module's anim resources.
 * animScale chains two ViewPropertyAnimator runs, and navigation builds a fresh NavOptions on each
 * call.
 */
package com.rainy.ktx

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.rainy.mvvm.databinding.R

/**
 * 视图进行动画缩放
 * 此方法不会影响事件，但边界变大了，建议自定义view进行重写onTouchEvent来指定点击或滑动的范围
 */
fun View.animScale(
    scale: Float,
    duration: Long = 500L,
    interpolator: Interpolator = AccelerateInterpolator()
) {
    // Scales to the target, and the end action then returns the view to 1f with the same
    // interpolator and duration. So scale 1.2f with 500 ms takes about 1000 ms in all.
    animate()
        .scaleX(scale).scaleY(scale)
        .withEndAction {
            animate().scaleY(1f).scaleX(1f)
                .setInterpolator(interpolator)
                .setDuration(duration)
                .start()
        }
        .setInterpolator(interpolator)
        .setDuration(duration)
        .start()
}

/**
 * 通过传入[resId]跳转目标[bundle]
 * 进入/退出及出栈的入栈动画 [enterAnim] [exitAnim] [popEnterAnim] [popExitAnim]
 */
fun View.navigation(
    @IdRes resId: Int,
    bundle: Bundle? = null,
    @AnimRes enterAnim: Int = R.anim.anim_nav_enter,
    @AnimRes exitAnim: Int = R.anim.anim_nav_exit,
    @AnimRes popEnterAnim: Int = R.anim.anim_nav_pop_enter,
    @AnimRes popExitAnim: Int = R.anim.anim_nav_pop_exit
) = Navigation.findNavController(this).navigate(resId,
    bundle, NavOptions.Builder()
        .setEnterAnim(enterAnim)
        .setExitAnim(exitAnim)
        .setPopEnterAnim(popEnterAnim)
        .setPopExitAnim(popExitAnim)
        .build()
)
