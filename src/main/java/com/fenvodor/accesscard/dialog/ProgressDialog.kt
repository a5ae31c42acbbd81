/*
 * Shows a loading dialog with a message set by buildDialog; the chainable setters adjust the
 * horizontal margin and whether the dialog can be dismissed.
 */
package com.fenvodor.accesscard.dialog

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.fenvodor.accesscard.databinding.DialogProgressBinding
import com.fenvodor.accesscard.module.base.BaseDialogFragment
import com.rainy.ktx.dp2px

/**
 * 加载中弹窗：一个转圈和一行文字
 */
class ProgressDialog : BaseDialogFragment<DialogProgressBinding>() {

    private var message: String? = null

    /** 左右边距，dp */
    private var margin = 0

    private var outCancel = true

    companion object {
        fun buildDialog(message: String): ProgressDialog = ProgressDialog().apply { this.message = message }
    }

    fun setMargin(margin: Int) = apply { this.margin = margin }

    fun setOutCancel(outCancel: Boolean) = apply { this.outCancel = outCancel }

    /**
     * The class's simple name serves as the fragment tag.
     */
    fun show(manager: FragmentManager) = show(manager, javaClass.simpleName)

    /**
     * outCancel, true by default, controls both the back key and an outside touch.
     */
    override fun cancelable(): Boolean = outCancel

    override fun canceledOnTouchOutside(): Boolean = outCancel

    override fun initView() {
        mViewBinding.tvMessage.text = message
    }

    override fun onStart() {
        super.onStart()
        // After super.onStart the dialog window exists; width is screen width minus margin on both
        // sides, so 1080 px with margin 16 dp at density 3 gives 1080 − 96 = 984 px.
        dialog?.window?.setLayout(
            resources.displayMetrics.widthPixels - 2 * margin.dp2px(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
