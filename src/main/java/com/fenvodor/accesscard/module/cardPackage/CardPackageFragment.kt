/*
 * Shows the card-package list, loaded once with no paging and no pull-to-refresh, and reacts to
 * taps on its rows. Each row position stands for one card category. Tapping the add button either
 * posts a tab-change event or opens an add screen, and tapping anywhere else opens that category's
 * fragment. The fragment also reports whether it is in the foreground or background through
 * PageStateProvider. When the ad switch allows, it shows a native ad inside the layout's ad
 * container.
 */
package com.fenvodor.accesscard.module.cardPackage

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.createPageAdapter
import com.welsalia.base.arch.list.loadmore.LoadMoreType
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.topon.module.common.PageState
import com.welsalia.topon.module.common.PageStateProvider
import com.welsalia.topon.module.nativee.NativeAdHelper
import com.anythink.nativead.api.ATNativeAdView
import com.fenvodor.accesscard.BR
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.data.bean.CardPackage
import com.fenvodor.accesscard.data.event.ChangeTabEvent
import com.fenvodor.accesscard.databinding.FragmentCardPackageBinding
import com.fenvodor.accesscard.module.activity.AddBankCardActivity
import com.fenvodor.accesscard.module.activity.AddCreditCardActivity
import com.fenvodor.accesscard.module.activity.AddIDCardActivity
import com.fenvodor.accesscard.module.base.MYBaseListFragment
import com.fenvodor.accesscard.module.fragment.BankCardFragment
import com.fenvodor.accesscard.module.fragment.BusCardFragment
import com.fenvodor.accesscard.module.fragment.CreditCardFragment
import com.fenvodor.accesscard.module.fragment.DoorCardFragment
import com.fenvodor.accesscard.module.fragment.IDCardFragment

import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class CardPackageFragment : MYBaseListFragment<FragmentCardPackageBinding, CardPackageFragmentViewModel, CardPackage>(),
    CardPackageFragmentViewModel.ViewModelAction, PageStateProvider {
    override val mViewModel: CardPackageFragmentViewModel by viewModel()
    /**
     * Starts as FOREGROUND. onPause and onResume flip it, so getPageState tells whether the page
     * is currently resumed.
     */
    private var mPageState = PageState.FOREGROUND
    /**
     * Created on the first nativeAdShow call and kept for later calls.
     */
    private var mNativeAdHelper: NativeAdHelper? = null

    override fun getLoadMoreType(): LoadMoreType
        = LoadMoreType.NONE


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The owner and view model are bound before the fetch, so observable data in the layout
        // updates when the list arrives.
        mViewBinding.lifecycleOwner = this
        mViewBinding.viewModel = mViewModel
        mViewModel.onFetchData()
        // Pull-to-refresh is switched off, so data comes only from the onFetchData call above.
        mRefreshLayout?.isEnabled = false
        // Registered after the fetch has started. The callback it enables does nothing here
        // anyway.
        mViewModel.setViewModelAction(this)
        mToolBar?.setTitle("卡包")

        nativeAdShow("native_card_package", mViewBinding.flContent)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager
        = LinearLayoutManager(context)

    /**
     * Called by the view model when a fetch or refresh comes back empty; it takes no action.
     */
    override fun loadDataEmpty() {

    }

    /**
     * Each row inflates item_card_package and receives the viewModel and onItemClick binding
     * variables.
     */
    override val mAdapter: CommonAdapter<CardPackage> = createPageAdapter<CardPackage>(
        BR.viewModel,
        R.layout.item_card_package,
        BR.onItemClick
    )

    /**
     * Rows are matched by position, not by their data, so reordering the loaded list changes which
     * screen each row opens. Positions above 4 do nothing in either branch.
     */
    override fun onItemClick(view: View, t: CardPackage, position: Int) {
        when (view.id) {
            R.id.btn_add_card -> {
                when(position){
                    0 -> {//门禁卡
                        // Sent on the default EventBus, so nothing happens unless a subscriber for
                        // ChangeTabEvent is registered.
                        EventBus.getDefault().post(ChangeTabEvent(0))
                    }
                    1 -> {//交通卡
                        EventBus.getDefault().post(ChangeTabEvent(0))
                    }
                    2 -> {//银行卡
                        startActivity(Intent(activity, AddBankCardActivity::class.java))
                    }
                    3 -> {//信用卡
                        startActivity(Intent(activity, AddCreditCardActivity::class.java))
                    }
                    4 -> {//身份证
                        startActivity(Intent(activity, AddIDCardActivity::class.java))
                    }
                }
            }
            else -> {
                // Any view in the row other than the add button opens the full fragment for that
                // category.
                when(position){
                    0 -> {//门禁卡
                        DoorCardFragment.start(this)
                    }
                    1 -> {//交通卡
                        BusCardFragment.start(this)
                    }
                    2 -> {//银行卡
                        BankCardFragment.start(this)
                    }
                    3 -> {//信用卡
                        CreditCardFragment.start(this)
                    }
                    4 -> {//身份证
                        IDCardFragment.start(this)
                    }
                }
            }
        }
    }

    override fun getPageState(): PageState {
        return mPageState
    }

    override fun onPause() {
        super.onPause()
        // While paused, getPageState reports BACKGROUND.
        this.mPageState= PageState.BACKGROUND
    }
    /**
     * Hides the toolbar back icon for this page.
     */
    override fun isNeedBackIcon(): Boolean {
        return false
    }
    override fun onResume() {
        super.onResume()
        this.mPageState= PageState.FOREGROUND
    }
    companion object {
        /**
         * Accepts any caller object that IntentStarter.create takes and opens this fragment
         * through it.
         */
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(CardPackageFragment::class.java)
        }
    }
    /**
     * Nothing shows when ads are turned off for this switch; the helper is created once and reused on
     * later calls.
     */
    private fun nativeAdShow(adSwitchKey:String, flContent: ATNativeAdView){
        if(AdOptionUtil.adIsShow(adSwitchKey)){
            if(mNativeAdHelper == null) {
                // Receives this fragment, which also implements PageStateProvider.
                mNativeAdHelper  = NativeAdHelper(requireActivity(), this)
                mNativeAdHelper?.show("YOUR_NATIVE_PLACEMENT_ID",flContent,null,null,null)
            }else{
                mNativeAdHelper!!.show("YOUR_NATIVE_PLACEMENT_ID",flContent,null,null,null)
            }
        }
    }




}
