package com.welsalia.base.arch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

import com.welsalia.base.arch.stateview.StateView
import com.welsalia.base.arch.stateview.ViewState
import com.welsalia.base.util.invokeInflate

/**
 * A fragment showing its [VB] layout, under a toolbar unless [isSupportToolbar] is false, with the
 * page state of [mViewModel] shown by a [StateView] from [getStateViewBuilder].
 */
abstract class BaseVMFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {

    lateinit var mViewBinding: VB

    abstract val mViewModel: VM

    /**
     * Null when the page has no toolbar.
     */
    var mToolBar: Toolbar? = null

    protected var mStateView: StateView? = null

    // Observed for as long as the fragment exists, so a state is shown before setValue returns,
    // also on the last view when it comes while the fragment is detached.
    private val viewStateObserver = Observer<ViewState> { mStateView?.show(it) }

    open fun isSupportToolbar(): Boolean = true

    open fun isNeedBackIcon(): Boolean = true

    open fun onToolbarBackPress() {
        requireActivity().finish()
    }

    open fun getOnRetryClickListener(): View.OnClickListener? = null

    open fun getStateViewBuilder(): StateView.Builder =
        StateView.Builder(this, onRetryClickListener = getOnRetryClickListener())

    /**
     * Places the state views: by default the binding's root is wrapped in a frame that also holds
     * them.
     */
    protected open fun createContentView(root: View): View {
        // MATCH_PARENT so the content fills the frame; StateView hides it while a loading, empty
        // or error layout is shown.
        val frame = FrameLayout(root.context)
        frame.addView(root, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mStateView = getStateViewBuilder().build(frame)
        return frame
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = invokeInflate(this, inflater, container)
        val content = createContentView(mViewBinding.root)
        if (!isSupportToolbar()) {
            mToolBar = null
            return content
        }
        // The toolbar sits above the content frame, so it stays visible while a state layout
        // covers the content.
        val (layout, toolbar) = wrapWithToolbar(requireContext(), content, isNeedBackIcon()) { onToolbarBackPress() }
        mToolBar = toolbar
        return layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per fragment, not per view, so it is removed in onDestroy rather than in
        // onDestroyView.
        mViewModel.viewState.observeForever(viewStateObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state delivered on registration in onCreate came before any StateView existed, and a
        // view made again has a new StateView, so the current state is shown here.
        mViewModel.viewState.value?.let { mStateView?.show(it) }
    }

    override fun onDestroy() {
        // Without this the view model keeps a reference to the fragment after it is destroyed.
        mViewModel.viewState.removeObserver(viewStateObserver)
        super.onDestroy()
    }
}
