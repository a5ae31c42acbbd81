/*
 * Base for dialog fragments that inflate a data-binding layout and run coroutines on the main
 * thread. onCreateDialog builds a dialog with no background, and two overridable hooks set how it
 * can be cancelled. onCreateView inflates the binding and then calls initView. onDetach cancels
 * the fragment's coroutine scope.
 */
package com.fenvodor.accesscard.module.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

import com.welsalia.base.util.invokeInflate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseDialogFragment<VB : ViewDataBinding> : DialogFragment(), CoroutineScope by MainScope() {


  /**
   * Assigned in onCreateView before initView runs, so reading it any earlier throws.
   */
  protected lateinit var mViewBinding: VB


  open fun cancelable(): Boolean = false

  open fun canceledOnTouchOutside(): Boolean = false

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return Dialog(
      requireContext(),
      theme
    ).apply {
      window!!.setBackgroundDrawable(null)
      window!!.decorView.background = null

      setCancelable(cancelable())
      setCanceledOnTouchOutside(canceledOnTouchOutside())

      // Returning true consumes every key event, including Back. With the default false hook, keys
      // never reach the dialog; overriding the hook to return true lets them through.
      setOnKeyListener { _, _, _ ->
        !canceledOnTouchOutside()
      }
    }
  }

  private fun initSystemUI(dialog: Dialog) {
    dialog.window!!.setFlags(
      WindowManager.LayoutParams.FLAG_FULLSCREEN,
      WindowManager.LayoutParams.FLAG_FULLSCREEN
    )
    // Hides the status and navigation bars. Immersive sticky lets the bars reappear briefly after
    // a swipe.
    dialog.window!!.decorView.systemUiVisibility = (
      View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
      )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The binding must exist before initView, because subclasses read mViewBinding there.
    mViewBinding = invokeInflate(this, inflater, container)
    initView()
    return mViewBinding.root
  }

  override fun onDetach() {
    super.onDetach()
    // Cancels the coroutines launched in this scope so they stop once the fragment leaves its
    // host.
    cancel()
  }

  abstract fun initView()
}
