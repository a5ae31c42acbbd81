/*
 * Shows the saved ID card entries in a paged list, copies a card number to the clipboard when its
 * copy button is pressed, and deletes an entry after a long press on its row. The delete path
 * reads the "isCheckID" flag from the "data" shared preferences: when set, only the delete sheet
 * appears; otherwise a confirm dialog comes first, and its checkbox writes that flag. The first
 * fetch runs in onActivityCreated, and an interstitial may also be shown there while
 * MyApplication.isFirstID is true. onPause and onResume keep a foreground/background state that
 * the fragment reports as a PageStateProvider.
 */
package com.fenvodor.accesscard.module.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import androidx.core.content.edit
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.createPageAdapter
import com.welsalia.base.arch.stateview.StateView
import com.welsalia.base.ktx.longToast
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.DeviceUtil
import com.welsalia.base.util.IntentStarter
import com.welsalia.base.util.IntentUtils
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.topon.module.common.PageState
import com.welsalia.topon.module.common.PageStateProvider
import com.welsalia.topon.module.interstitial.InterstitialAdHelper
import com.fenvodor.accesscard.MyApplication
import com.fenvodor.accesscard.BR
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.databinding.FragmentIdCardBinding
import com.fenvodor.accesscard.db.HistoryDataBase
import com.fenvodor.accesscard.db.entity.CardInfoEntity
import com.fenvodor.accesscard.module.activity.AddIDCardActivity
import com.fenvodor.accesscard.module.base.MYBaseListFragment
import com.fenvodor.accesscard.module.fragmentModel.IDViewModel
import com.rainy.dialog.commonDialog
import com.rainy.dialog.sweetDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class IDCardFragment : MYBaseListFragment<FragmentIdCardBinding, IDViewModel, CardInfoEntity>(), IDViewModel.ViewModelAction, PageStateProvider {

    companion object {
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(IDCardFragment::class.java)
        }
    }

    private lateinit var mInterstitialAdHelper: InterstitialAdHelper

    /**
     * The binding variable ids passed here are the same BR ids that onItemClick and
     * onItemLongClick match against through the item layout.
     */
    override val mAdapter: CommonAdapter<CardInfoEntity> =
        createPageAdapter(BR.viewModel, R.layout.item_bank_card, BR.onItemClick, BR.onItemLongClick)

    override val mViewModel by viewModel<IDViewModel>()

    /**
     * Starts as FOREGROUND. onPause and onResume flip it, and getPageState returns it to whatever
     * holds this provider, such as the interstitial helper built with this.
     */
    private var mPageState: PageState = PageState.FOREGROUND
    override fun getPageState(): PageState {
        return mPageState
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mViewBinding.lifecycleOwner = this
        mViewBinding.viewModel = mViewModel
        // The action is set first: the first fetch can end before onFetchData() returns.
        mViewModel.setViewModelAction(this)
        mViewModel.onFetchData()
        mToolBar?.setTitle("身份证")

        // The flag is cleared only inside showInterstitial after an ad is started, so a run where
        // the ad option is off leaves it true for the next visit.
        if (MyApplication.isFirstID) {
            showInterstitial()
        }
    }

    private fun showInterstitial() {
        if (AdOptionUtil.adIsShow("home_interstitial")) {
            // The helper is built once and reused if showInterstitial runs again on the same
            // instance.
            if (!this::mInterstitialAdHelper.isInitialized){
                mInterstitialAdHelper = InterstitialAdHelper(requireActivity(), this, null)
            }
            // The helper's default width is 80% of the screen width, e.g. a 1080 px wide screen
            // gives 864 px.
            mInterstitialAdHelper.autoShow("YOUR_PLACEMENT_ID")
            MyApplication.isFirstID = false
        }
    }

    override fun onItemClick(view: View, t: CardInfoEntity, position: Int) {
        // Only the copy button is handled. Clicks from any other view id do nothing.
        when (view.id) {
            R.id.btn_copy -> {
                DeviceUtil.setClipboardText(t.cardNum, requireContext())
                longToast("已复制卡号")
            }
        }
    }

    override fun onItemLongClick(view: View, t: CardInfoEntity, position: Int): Boolean {
        when (view.id) {
            R.id.rl_item -> {
                val spf = requireContext().getSharedPreferences("data", Context.MODE_PRIVATE)
                // A missing key reads as false, so a fresh install always goes through the confirm
                // dialog first.
                if (spf.getBoolean("isCheckID", false)) {
                    showDeleteDialog {
                        mViewModel.executeWithPageState {
                            // The delete and the refresh both run inside the same
                            // executeWithPageState block, so the list reloads after this entry is
                            // removed.
                            HistoryDataBase.getDataBase().cardInfoDao.apply {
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
                                HistoryDataBase.getDataBase().cardInfoDao.apply {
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
        // Returns true for every view id, so any long press is consumed even when it is not on
        // rl_item.
        return true
    }

    /**
     * Builds a two-item action sheet. Only the red delete item runs the callback; cancel just
     * dismisses.
     */
    private fun showDeleteDialog(confirms: () -> Unit) {
        sweetDialog {
            widthScale = 1f
            addItem(
                    text = "删除",
                    textColor = Color.RED,
                    bgColor = Color.WHITE,
                    dismiss = true
            ) {
                confirms.invoke()
            }
            addItem(
                    text = "取消",
                    dismiss = true
            ) {

            }
            showLine = true
            marginTop = 0
            radius = 0f
            dimAmount = 0.2f
        }.show(requireActivity())
    }

    private fun showConfirmDialog(confirm: () -> Unit) {
        commonDialog {
            canceledOnBackPressed = true
            // Back press closes the dialog, but a tap outside it does not.
            canceledOnTouchOutside = false
            setLayoutRes(R.layout.dialog_delete_confirm) { view, dialog ->

                view.findViewById<Button>(R.id.btn_confirm_delete).setOnClickListener {
                    // The callback runs before dismiss, so the delete sheet opens on top while
                    // this dialog closes.
                    confirm()
                    dialog?.dismiss()
                }
                view.findViewById<Button>(R.id.btn_cancel_delete).setOnClickListener {
                    dialog?.dismiss()
                }

                // The flag is saved as soon as the box changes, even if the user then presses
                // cancel. A ticked box skips this dialog on later long presses.
                view.findViewById<CheckBox>(R.id.cb_is_out).setOnCheckedChangeListener { buttonView, isChecked ->
                    requireContext().getSharedPreferences("data", Context.MODE_PRIVATE).edit(commit = true) {
                        putBoolean("isCheckID", isChecked)
                    }
                }
            }
            gravity = Gravity.CENTER
            widthScale = 0.8f
            alpha = 1f
            tag = "custom"
            dimAmount = 0.2f
        }.show(requireActivity())
    }

    override fun getStateViewBuilder(): StateView.Builder {
        return super.getStateViewBuilder().apply {
            this.setLayoutEmptyId(R.layout.layout_history_empty)
        }
    }

    override fun loadDataEmpty() {
        // Runs when the list loads empty. It wires the empty layout's button to open
        // AddIDCardActivity, then passes this fragment to IntentUtils.finish.
        mViewBinding.root.findViewById<Button>(R.id.btn_to_add).setOnClickListener {
            startActivity(Intent(activity, AddIDCardActivity::class.java))
            IntentUtils.finish(this)
        }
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
