package com.welsalia.base.arch

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding

import com.welsalia.base.util.invokeInflate

/**
 * An activity showing its [VB] layout, under a toolbar unless [isSupportToolbar] is false.
 * Subclasses set up their views in [onActivityCreated].
 */
abstract class BaseVMActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {

    lateinit var mViewBinding: VB

    abstract val mViewModel: VM

    /**
     * Null when the activity has no toolbar.
     */
    var mToolBar: Toolbar? = null

    open fun isSupportToolbar(): Boolean = true

    open fun isNeedBackIcon(): Boolean = true

    /**
     * Called when the toolbar's back icon is tapped; by default it closes the activity.
     */
    open fun onToolbarBackPress() {
        finish()
    }

    /**
     * Called at the end of onCreate, once the binding is the content view.
     */
    open fun onActivityCreated(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the root gets its layout params from the toolbar wrapper or
        // from setContentView.
        mViewBinding = invokeInflate(this, layoutInflater, null)
        if (isSupportToolbar()) {
            // The binding's root fills the space under the toolbar; mToolBar stays null in the
            // other branch.
            val (layout, toolbar) = wrapWithToolbar(this, mViewBinding.root, isNeedBackIcon()) { onToolbarBackPress() }
            mToolBar = toolbar
            setContentView(layout)
        } else {
            setContentView(mViewBinding.root)
        }
        onActivityCreated(savedInstanceState)
    }
}
