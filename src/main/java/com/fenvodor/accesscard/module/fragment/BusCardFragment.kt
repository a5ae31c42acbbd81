/*
 * Lists the stored bus cards through BusViewModel, opens a card when it is tapped and deletes it
 * after a long press. Once the activity exists, the fragment binds itself to the layout and the
 * view model, registers as the view model's action callback and starts the first fetch. The
 * adapter's click bindings route back to onItemClick and onItemLongClick. Deletion shows one or
 * two dialogs, depending on a boolean kept in the "data" shared preferences, then removes the row
 * through busCardDao and refreshes. Pause and resume update the state reported by getPageState.
 */
package com.fenvodor.accesscard.module.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.createPageAdapter
import com.welsalia.base.arch.stateview.StateView
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.IntentStarter
import com.welsalia.base.util.IntentUtils
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.topon.module.common.PageState
import com.welsalia.topon.module.common.PageStateProvider
import com.welsalia.topon.module.interstitial.InterstitialAdHelper
import com.fenvodor.accesscard.MyApplication
import com.fenvodor.accesscard.BR
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.data.event.ChangeTabEvent
import com.fenvodor.accesscard.databinding.FragmentBusCardBinding
import com.fenvodor.accesscard.db.HistoryDataBase
import com.fenvodor.accesscard.db.entity.BusCardEntity
import com.fenvodor.accesscard.module.base.MYBaseListFragment
import com.fenvodor.accesscard.module.fragmentModel.BusViewModel
import com.rainy.dialog.commonDialog
import com.rainy.dialog.sweetDialog
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements ViewModelAction and PageStateProvider itself, so this fragment is what the view model
 * and the interstitial helper receive.
 */
class BusCardFragment : MYBaseListFragment<FragmentBusCardBinding, BusViewModel, BusCardEntity>(),
    BusViewModel.ViewModelAction, PageStateProvider {

    companion object {
        fun start(any: Any) {
            IntentStarter.create(any)
                .startFragment(BusCardFragment::class.java)
        }
    }

    /**
     * Created on the first interstitial that the ad option allows and reused after that; it stays
     * null while that option is off.
     */
    private var mInterstitialAdHelper: InterstitialAdHelper? = null

    /**
     * The BR ids pass the view model and both click handlers into every item_bus_card row.
     */
    override val mAdapter: CommonAdapter<BusCardEntity> =
        createPageAdapter(BR.viewModel, R.layout.item_bus_card, BR.onItemClick, BR.onItemLongClick)

    override val mViewModel: BusViewModel by viewModel()

    /**
     * Starts as FOREGROUND; onPause and onResume switch it, and getPageState reads it.
     */
    private var mPageState: PageState = PageState.FOREGROUND

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBinding
            .apply {
                // With a lifecycle owner set, LiveData bound in the layout updates while this
                // fragment is active.
                lifecycleOwner = this@BusCardFragment
                viewModel = mViewModel
            }
        mViewModel.apply {
            // The callback is registered before onFetchData, so the view model already holds this
            // fragment when the fetch starts.
            setViewModelAction(this@BusCardFragment)
            onFetchData()
        }
        mToolBar?.setTitle("公交一卡通")
        // showInterstitial clears this flag only when the ad option is enabled, so with ads off
        // the check runs again each time the page opens.
        if (MyApplication.isFirstBus) {
            showInterstitial()
        }
    }

    override fun onItemClick(view: View, t: BusCardEntity, position: Int) {
        when (view.id) {
            R.id.rl_bus_item -> {
                // Hands both the card and its sortNum to UseCardFragment.
                UseCardFragment.start(this, t, t.sortNum)
            }
        }
    }

    private fun showInterstitial() {
        if (AdOptionUtil.adIsShow("home_interstitial")) {
            if (mInterstitialAdHelper == null) {
                mInterstitialAdHelper = InterstitialAdHelper(requireActivity(), this, null)
            }
            // The helper's default width is 80% of the screen width.
            mInterstitialAdHelper!!.autoShow("b6391543243e2b")
            MyApplication.isFirstBus = false
        }
    }

    override fun onItemLongClick(view: View, t: BusCardEntity, position: Int): Boolean {
        when (view.id) {
            R.id.rl_bus_item -> {
                // True once the checkbox in the confirm dialog has been ticked. In that case the
                // extra confirmation is skipped, and only the delete sheet is shown.
                val isCheck =
                    requireContext().getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean(
                        "isCheckBus",
                        false
                    )
                if (isCheck) {
                    showDeleteDialog {
                        // The delete and the refresh run inside executeWithPageState. The toast is
                        // issued as soon as that call returns.
                        mViewModel.executeWithPageState {
                            HistoryDataBase.getDataBase().busCardDao.apply {
                                delete(t)
                                mViewModel.onRefresh()
                            }
                        }
                        toast("删除成功")
                    }
                } else {
                    showConfirmDialog {
                        showDeleteDialog {
                            mViewModel.executeWithPageState {
                                HistoryDataBase.getDataBase().busCardDao.apply {
                                    delete(t)
                                    mViewModel.onRefresh()
                                }
                            }
                            toast("删除成功")
                        }
                    }
                }
            }
        }
        // Returns true for every view, including ids not matched above, so the long press is
        // always consumed.
        return true
    }

    /**
     * Shows a full-width sheet with two items that both dismiss it. Only the red delete item runs
     * confirms; cancel just closes the sheet.
     */
    private fun showDeleteDialog(confirms: () -> Unit) {
        sweetDialog {
            setWidthScale(1f)
            addItem(
                "删除",
                textColor = Color.RED,
                bgColor = Color.WHITE,
                dismiss = true
            ) {
                confirms()
            }
            addItem(
                "取消",
                dismiss = true
            ) {

            }
            setShowLine(true)
            setMarginTop(0)
            setRadius(0f)
            setDimAmount(0.2f)
        }.show(requireActivity())
    }

    private fun showConfirmDialog(confirm: () -> Unit) {
        commonDialog {
            setCanceledOnBackPressed(true)
            // Touches outside the dialog are ignored, so it closes only through a button or the
            // back key.
            setCanceledOnTouchOutside(false)
            setLayoutRes(R.layout.dialog_delete_confirm) { view, dialog ->
                val btnConfirm = view.findViewById<Button>(R.id.btn_confirm_delete)
                btnConfirm.setOnClickListener {
                    confirm.invoke()
                    dialog?.dismiss()
                }
                val btnCancel = view.findViewById<Button>(R.id.btn_cancel_delete)
                btnCancel.setOnClickListener {
                    dialog?.dismiss()
                }
                val checkBox = view.findViewById<CheckBox>(R.id.cb_is_out)
                // Each toggle writes isCheckBus at once with commit. The value sticks even if the
                // user then presses cancel, and the next long press reads it.
                checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    val mSharedPreferences =
                        requireContext().getSharedPreferences("data", Context.MODE_PRIVATE)
                    val editor = mSharedPreferences.edit()
                    editor.putBoolean("isCheckBus", isChecked)
                    editor.commit()
                }
            }
            setGravity(Gravity.CENTER)
            setWidthScale(0.8f)
            setAlpha(1f)
            setTag("custom")
            setDimAmount(0.2f)
        }.show(requireActivity())
    }

    /**
     * Replaces the empty-state layout with layout_history_empty. loadDataEmpty then finds
     * btn_to_add from the binding root.
     */
    override fun getStateViewBuilder(): StateView.Builder {
        val builder = super.getStateViewBuilder()
        builder.setLayoutEmptyId(R.layout.layout_history_empty)
        return builder
    }

    override fun loadDataEmpty() {
        // Finishes this page through IntentUtils and posts ChangeTabEvent(0) on EventBus, for any
        // subscriber that switches tabs.
        mViewBinding.root.findViewById<Button>(R.id.btn_to_add).setOnClickListener {
            IntentUtils.finish(this)
            EventBus.getDefault().post(ChangeTabEvent(0))
        }
    }

    /**
     * The interstitial helper is built with this fragment as its provider and can read this value.
     */
    override fun getPageState(): PageState {
        return mPageState
    }

    override fun onPause() {
        super.onPause()
        mPageState = PageState.BACKGROUND
    }

    override fun onResume() {
        super.onResume()
        mPageState = PageState.FOREGROUND
    }
}
