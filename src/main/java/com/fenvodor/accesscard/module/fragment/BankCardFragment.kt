/*
 * Shows the saved card entries as a paged list fed by BankViewModel, and lets the user copy a card
 * number or delete an entry. A tap on an item's copy button copies the number. A long press opens
 * a delete sheet, first preceded by a confirmation dialog whose checkbox stores an "isCheckBank"
 * flag in the "data" preferences; once that flag is true, later long presses go straight to the
 * sheet. An interstitial is attempted while MyApplication.isFirstBank is set, and onPause/onResume
 * keep a foreground/background state that the fragment reports through PageStateProvider.
 */
package com.fenvodor.accesscard.module.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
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
import com.fenvodor.accesscard.databinding.ActivityBankCardBinding
import com.fenvodor.accesscard.db.HistoryDataBase
import com.fenvodor.accesscard.db.entity.CardInfoEntity
import com.fenvodor.accesscard.module.activity.AddBankCardActivity
import com.fenvodor.accesscard.module.base.MYBaseListFragment
import com.fenvodor.accesscard.module.fragmentModel.BankViewModel
import com.rainy.dialog.commonDialog
import com.rainy.dialog.sweetDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as its own ViewModelAction and PageStateProvider, so the view model and the ad helper can
 * call back into this fragment.
 */
class BankCardFragment :
    MYBaseListFragment<ActivityBankCardBinding, BankViewModel, CardInfoEntity>(),
    BankViewModel.ViewModelAction, PageStateProvider {
    override val mViewModel: BankViewModel by viewModel()

    /**
     * Items are bound to item_bank_card, and the click and long-click handlers reach each row
     * through the binding variables named here.
     */
    override val mAdapter: CommonAdapter<CardInfoEntity> =
        createPageAdapter(BR.viewModel, R.layout.item_bank_card, BR.onItemClick, BR.onItemLongClick)
    /**
     * Starts as FOREGROUND because the fragment is created visible; only onPause and onResume
     * change it afterwards.
     */
    private var mPageState = PageState.FOREGROUND

    override fun getPageState(): PageState {
        return mPageState
    }

    private var mInterstitialAdHelper: InterstitialAdHelper? = null

    /**
     * The binding gets its lifecycle owner and view model, and the action callback is set, before
     * onFetchData, so the first results can reach the bound views.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mViewBinding.lifecycleOwner = this@BankCardFragment
        mViewBinding.viewModel = mViewModel

        mViewModel.setViewModelAction(this@BankCardFragment)
        mViewModel.onFetchData()

        // isFirstBank is cleared only inside showInterstitial after the ad option check passes, so
        // while ads are off the flag stays true and the check repeats on every creation.
        if (MyApplication.isFirstBank) {
            showInterstitial()
        }

        mToolBar?.setTitle("银行卡")
    }

    private fun showInterstitial() {
        if (AdOptionUtil.adIsShow("home_interstitial")) {
            // The helper is built once and reused on later calls.
            if (mInterstitialAdHelper == null) {
                mInterstitialAdHelper =
                    InterstitialAdHelper(
                        requireActivity(),
                        this, null
                    )
            }
            // The helper's default width is 80% of the screen width.
            mInterstitialAdHelper!!.autoShow("YOUR_TOPON_PLACEMENT_ID")
            MyApplication.isFirstBank = false
        }
    }

    /**
     * Only the copy button is handled; clicks from any other view id do nothing.
     */
    override fun onItemClick(view: View, t: CardInfoEntity, position: Int) {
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
                // This flag is written by the checkbox in showConfirmDialog; it defaults to false,
                // so a first long press goes through both dialogs.
                val sharedPreferences = requireContext().getSharedPreferences("data", Context.MODE_PRIVATE)
                val isCheckBank = sharedPreferences.getBoolean("isCheckBank", false)
                if (isCheckBank) {
                    showDeleteDialog {
                        // The delete and the refresh run inside executeWithPageState, while the
                        // toast below sits outside that block and is shown straight after the
                        // call.
                        mViewModel.executeWithPageState {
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
        // Returns true for every view id, so the long press is always consumed.
        return true
    }

    /**
     * Both items dismiss the sheet; only "delete" runs the given callback, and "cancel" has an
     * empty action.
     */
    private fun showDeleteDialog(confirms: () -> Unit) {
        sweetDialog {
            setWidthScale(1f)
            addItem("删除", bgColor = Color.RED, textColor = Color.WHITE, dismiss = true, action = confirms)

            addItem("取消", dismiss = true) {

            }
            setShowLine(true)
            setMarginTop(0)
            setRadius(0f)
            setDimAmount(0.2f)
        }.show(requireActivity())
    }

    /**
     * The confirm button runs the callback before dismissing, and the checkbox saves its state at
     * once, whether or not the user confirms.
     */
    private fun showConfirmDialog(confirm: () -> Unit) {
        val dialog = commonDialog {
            setCanceledOnBackPressed(true)
            // Back press closes the dialog but a touch outside does not.
            setCanceledOnTouchOutside(false)
            setLayoutRes(R.layout.dialog_delete_confirm) { v, dialog ->
                v.findViewById<Button>(R.id.btn_confirm_delete).setOnClickListener {
                    confirm.run {
                        invoke()
                    }
                    dialog?.dismiss()
                }
                v.findViewById<Button>(R.id.btn_cancel_delete).setOnClickListener {
                    dialog?.dismiss()
                }
                v.findViewById<CheckBox>(R.id.cb_is_out).run {
                    this.setOnCheckedChangeListener { _, isChecked ->
                        val sharedPreferences: SharedPreferences =
                            requireContext().getSharedPreferences("data", Context.MODE_PRIVATE)
                        val edit: SharedPreferences.Editor = sharedPreferences.edit().run {
                            putBoolean("isCheckBank", isChecked)
                        }
                        // commit writes synchronously, so the very next long press already reads
                        // the new value.
                        edit.commit()
                    }
                }
            }

            setGravity(Gravity.CENTER)
            setWidthScale(0.8f)
            setAlpha(1f)
            setTag("custom")
            setDimAmount(0.2f)
        }
        dialog.show(requireActivity())

    }

    companion object {
        /**
         * Opens this fragment through IntentStarter, taking whatever caller object
         * IntentStarter.create accepts.
         */
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(BankCardFragment::class.java)
        }
    }

    /**
     * Swaps in the history-empty layout, which provides the btn_to_add button wired in
     * loadDataEmpty.
     */
    override fun getStateViewBuilder(): StateView.Builder {
        return super.getStateViewBuilder().apply { setLayoutEmptyId(R.layout.layout_history_empty) }
    }

    /**
     * When the list is empty, the add button starts AddBankCardActivity and then passes this
     * fragment to IntentUtils.finish.
     */
    override fun loadDataEmpty() {
        mViewBinding.root.findViewById<Button>(R.id.btn_to_add).setOnClickListener {
            startActivity(Intent(activity, AddBankCardActivity::class.java))
            IntentUtils.finish(this)
        }
    }


    override fun onPause() {
        super.onPause()
        // Marks the page as hidden whenever the fragment is paused.
        mPageState = PageState.BACKGROUND
    }

    override fun onResume() {
        super.onResume()
        mPageState = PageState.FOREGROUND
    }
}
