/*
 * Shows the user's stored bank cards in a paged list, lets them copy a card number or delete a
 * card, and may show an interstitial ad on first entry. onActivityCreated binds the view model,
 * registers this fragment as its action receiver and starts the first fetch. Item clicks reach
 * onItemClick and onItemLongClick through the adapter's binding. Deleting goes through a confirm
 * dialog whose checkbox stores an "isCheckCredit" flag in the "data" preferences, and then a
 * delete sheet. Foreground and background state is tracked in onResume and onPause and read back
 * through getPageState.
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
import com.welsalia.base.arch.list.createPageAdapter
import com.welsalia.base.arch.stateview.StateView
import com.welsalia.base.ktx.longToast
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.DeviceUtil
import com.welsalia.base.util.IntentStarter
import com.welsalia.base.util.IntentUtils
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.topon.module.common.PageState
import com.welsalia.topon.module.common.PageStateProvider
import com.welsalia.topon.module.interstitial.InterstitialAdHelper
import com.fenvodor.accesscard.MyApplication
import com.fenvodor.accesscard.BR
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.databinding.FragmentCreditCardBinding
import com.fenvodor.accesscard.db.HistoryDataBase
import com.fenvodor.accesscard.db.entity.CardInfoEntity
import com.fenvodor.accesscard.module.activity.AddCreditCardActivity
import com.fenvodor.accesscard.module.base.MYBaseListFragment
import com.fenvodor.accesscard.module.fragmentModel.CreditViewModel
import com.rainy.dialog.commonDialog
import com.rainy.dialog.sweetDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreditCardFragment : MYBaseListFragment<FragmentCreditCardBinding, CreditViewModel, CardInfoEntity>(), CreditViewModel.ViewModelAction, PageStateProvider {

    companion object{
        /**
         * Opens this fragment through IntentStarter from whatever caller object is passed in.
         */
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(CreditCardFragment::class.java)
        }
    }

    /**
     * Supplied lazily by Koin's viewModel() delegate, scoped to this fragment.
     */
    override val mViewModel: CreditViewModel by  viewModel()

    /**
     * Created on the first showInterstitial call that passes the ad option check, then reused for
     * later calls.
     */
    private var mInterstitialAdHelper: InterstitialAdHelper? = null

    /**
     * Starts as FOREGROUND; onPause and onResume flip it, and getPageState reports the current
     * value.
     */
    private var mPageState: PageState=PageState.FOREGROUND

    /**
     * The item layout gets the view model and both click callbacks through these BR variable ids,
     * which is how onItemClick and onItemLongClick below are reached.
     */
    override val mAdapter: CommonAdapter<CardInfoEntity> = createPageAdapter(BR.viewModel, R.layout.item_bank_card, BR.onItemClick, BR.onItemLongClick)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBinding.lifecycleOwner = this
        mViewBinding.viewModel = mViewModel
        // The action is set first: the first fetch can end before onFetchData() returns.
        mViewModel.setViewModelAction(this)
        mViewModel.onFetchData()
        // isFirstCredit is cleared only inside showInterstitial when the ad option allows it, so
        // while the option is off this check repeats on every creation.
        if (MyApplication.isFirstCredit) {
            showInterstitial()
        }
        mToolBar?.setTitle("信用卡")
    }

    private fun showInterstitial(){
        // If the "home_interstitial" option is off, no helper is created, nothing is shown and the
        // flag stays true.
        if (AdOptionUtil.adIsShow("home_interstitial")) {
            if (mInterstitialAdHelper == null) {
                mInterstitialAdHelper = InterstitialAdHelper(requireActivity(), this)
            }
            // The helper's default width is 80% of the screen width.
            mInterstitialAdHelper!!.autoShow("YOUR_INTERSTITIAL_PLACEMENT_ID")
            MyApplication.isFirstCredit = false
        }
    }

    override fun getPageState(): PageState = mPageState

    override fun onPause() {
        super.onPause()
        mPageState = PageState.BACKGROUND
    }

    override fun onResume() {
        super.onResume()
        mPageState = PageState.FOREGROUND
    }

    /**
     * Only the copy button is handled; clicks on other item views are ignored.
     */
    override fun onItemClick(view: View, t: CardInfoEntity, position: Int) {

        when(view.id){
            R.id.btn_copy->{
                DeviceUtil.setClipboardText(t.cardNum, requireContext())
                longToast("已复制卡号")
            }
        }
    }

    override fun onItemLongClick(view: View, t: CardInfoEntity, position: Int): Boolean {
        when(view.id){
            R.id.rl_item->{
                // "isCheckCredit" is written by the checkbox in showConfirmDialog and reads false
                // until the user ticks it.
                val sharedPreferences = requireContext().getSharedPreferences("data", Context.MODE_PRIVATE)
                val isCheckCredit = sharedPreferences.getBoolean("isCheckCredit",false)
                // Once the flag is set, the extra confirmation dialog is skipped and the delete
                // sheet opens directly.
                if(isCheckCredit){
                    showDeleteDialog {
                        // The delete and the refresh run inside executeWithPageState; the toast
                        // below is issued as soon as that call returns.
                        mViewModel.executeWithPageState {
                            HistoryDataBase.getDataBase().cardInfoDao.apply {
                                delete(t)
                                mViewModel.onRefresh()
                            }
                        }
                        toast("删除成功")
                    }

                }else{
                    // Without the flag, the confirm dialog runs first, and its confirm button
                    // opens the delete sheet.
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
        // Returning true marks the long press as consumed for every view id, including unmatched
        // ones.
        return true
    }

    /**
     * Full-width sheet with a red delete item and a cancel item; both dismiss it, and only the
     * delete item runs confirms.
     */
    private fun showDeleteDialog(confirms: () -> Unit){
        sweetDialog {
            setWidthScale(1f)
            addItem(text = "删除", textColor = Color.RED, bgColor = Color.WHITE, dismiss = true) {
                confirms()
            }
            addItem(text = "取消", dismiss = true) {}
            setShowLine(true)
            setMarginTop(0)
            setRadius(0f)
            setDimAmount(0.2f)
        }.show(requireActivity())
    }

    private fun showConfirmDialog(confirm:() -> Unit) {
        commonDialog {
            setCanceledOnBackPressed(true)
            setCanceledOnTouchOutside(false)
            // The confirm button runs confirm before dismissing, while cancel only dismisses.
            setLayoutRes(R.layout.dialog_delete_confirm) { view, dialog ->
                view.findViewById<Button>(R.id.btn_confirm_delete).setOnClickListener {
                    confirm()
                    dialog?.dismiss()
                }
                view.findViewById<Button>(R.id.btn_cancel_delete).setOnClickListener {
                    dialog?.dismiss()
                }
                val mCheckBox=view.findViewById<CheckBox>(R.id.cb_is_out)
                // Each toggle writes the flag at once with a synchronous commit, so unticking it
                // restores the two-step path on the next long press.
                mCheckBox.setOnCheckedChangeListener { _, isChecked ->
                    requireContext().getSharedPreferences("data", Context.MODE_PRIVATE).edit().apply {
                        putBoolean("isCheckCredit",isChecked)
                        commit()
                    }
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
     * Swaps in the empty layout whose add button loadDataEmpty wires up.
     */
    override fun getStateViewBuilder(): StateView.Builder {
        return super.getStateViewBuilder().apply {
            setLayoutEmptyId(R.layout.layout_history_empty)
        }
    }

    override fun loadDataEmpty() {
        // The button is looked up from the binding root, so it expects the empty layout set in
        // getStateViewBuilder to be showing when this runs.
        mViewBinding.root.findViewById<Button>(R.id.btn_to_add).setOnClickListener {
            startActivity(Intent(activity, AddCreditCardActivity::class.java))
            // The add screen is started first; this fragment's page is then handed to
            // IntentUtils.finish.
            IntentUtils.finish(this)
        }
    }
}
