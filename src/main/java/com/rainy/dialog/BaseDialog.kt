package com.rainy.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * The window settings shared by the library's dialogs. Each one is a property and also a setter
 * returning the dialog, so `gravity = Gravity.CENTER` and `setGravity(Gravity.CENTER)` both work
 * inside the builder block.
 */
abstract class BaseDialog : DialogFragment() {

    var gravity: Int = Gravity.CENTER

    /**
     * Width as a share of the screen width, e.g. 0.8f for four fifths.
     */
    var widthScale: Float = 0.8f

    var alpha: Float = 1f

    /**
     * How dark the screen behind gets: 0 clear, 1 black.
     */
    var dimAmount: Float = 0.5f

    /**
     * The FragmentManager tag the dialog is shown under.
     */
    @get:JvmName("getDialogTag")
    @set:JvmName("setDialogTag")
    var tag: String? = null

    var canceledOnBackPressed: Boolean = true

    var canceledOnTouchOutside: Boolean = true

    @StyleRes
    var windowAnimations: Int = 0

    init {
        // Theme 0 keeps the default dialog theme and only drops the title. This is set in init so
        // it comes before onCreateDialog reads theme.
        setStyle(STYLE_NO_TITLE, 0)
    }

    fun setGravity(gravity: Int) = apply { this.gravity = gravity }

    fun setWidthScale(widthScale: Float) = apply { this.widthScale = widthScale }

    fun setAlpha(alpha: Float) = apply { this.alpha = alpha }

    fun setDimAmount(dimAmount: Float) = apply { this.dimAmount = dimAmount }

    fun setTag(tag: String?) = apply { this.tag = tag }

    fun setCanceledOnBackPressed(cancel: Boolean) = apply { canceledOnBackPressed = cancel }

    fun setCanceledOnTouchOutside(cancel: Boolean) = apply { canceledOnTouchOutside = cancel }

    fun setWindowAnimations(@StyleRes windowAnimations: Int) = apply { this.windowAnimations = windowAnimations }

    fun show(activity: FragmentActivity) {
        show(activity.supportFragmentManager, tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : Dialog(requireContext(), theme) {
            @Deprecated("Dialog.onBackPressed")
            override fun onBackPressed() {
                // When false the back press is swallowed and the dialog stays; super is what
                // cancels it.
                if (canceledOnBackPressed) {
                    super.onBackPressed()
                }
            }
        }
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        return dialog
    }

    /**
     * Settings are read here each time the dialog starts, so change them before show.
     */
    override fun onStart() {
        super.onStart()
        // Without a dialog there is no window to style.
        val window = dialog?.window ?: return
        // A transparent window background lets the layout's own background and corners show in
        // place of the theme's frame.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setGravity(gravity)
        window.setDimAmount(dimAmount)
        if (windowAnimations != 0) {
            window.setWindowAnimations(windowAnimations)
        }
        // On a 1080 px wide screen, 0.8f gives 864 px; height follows the content.
        window.setLayout(
            (resources.displayMetrics.widthPixels * widthScale).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // Alpha lives only in the layout params, and assigning them back is what applies the
        // change.
        window.attributes = window.attributes.also { it.alpha = alpha }
    }
}
