/*
 * Home screen whose main action opens ReadCardDialog, optionally gated behind a rewarded video.
 * When the "reward_read_card" option is on and the view model's isShowDialog is still true, a
 * click opens an unlock dialog. Its unlock button shows a progress dialog and starts a reward ad,
 * and closing that ad after a reward opens the reader and clears the flag. On the first home entry
 * an interstitial is shown. Pause and resume keep the page state that the ad helpers read, since
 * each helper is built with this fragment.
 */
package com.fenvodor.accesscard.module.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.welsalia.base.ktx.toast
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.topon.module.common.PageState
import com.welsalia.topon.module.common.PageStateProvider
import com.welsalia.topon.module.interstitial.InterstitialAdHelper
import com.welsalia.topon.module.reward.RewardAdHelper
import com.welsalia.topon.module.reward.SimpleATRewardVideoAutoEventListener
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.fenvodor.accesscard.MyApplication
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.databinding.FragmentHomeBinding
import com.fenvodor.accesscard.dialog.ProgressDialog
import com.fenvodor.accesscard.module.activity.ReadCardDialog
import com.fenvodor.accesscard.module.base.MYBaseFragment
import com.rainy.dialog.commonDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : MYBaseFragment<FragmentHomeBinding, HomeFragmentViewModel>(), PageStateProvider {

    /**
     * Holds isShowDialog, which decides whether a read-card click must go through the unlock
     * dialog.
     */
    override val mViewModel: HomeFragmentViewModel by viewModel()

    // 激励广告, 解锁弹窗使用
    private var mRewardAdHelper: RewardAdHelper? = null
    private var mInterstitialAdHelper: InterstitialAdHelper? = null
    // 记录是否观看完成广告
    private var isWatch = false

    /**
     * Returned by getPageState; onPause and onResume switch it between BACKGROUND and FOREGROUND.
     */
    private var mPageState: PageState = PageState.FOREGROUND

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBinding.page = this
        mViewBinding.viewModel = mViewModel
        // The first-home flag is cleared only inside showInterstitial when "home_interstitial" is
        // on, so with that option off this check passes again on every creation.
        if(MyApplication.isFirstHome()){
            showInterstitial()
        }
    }

    /**
     * There are three outcomes: option off opens the reader, option on with isShowDialog true
     * shows the unlock dialog, and option on with the flag cleared opens the reader.
     */
    fun onclickReadCard(view: View) {
        if(AdOptionUtil.adIsShow("reward_read_card")){
            if (mViewModel.isShowDialog) {
                lockDialog()
            } else {
                startActivity(Intent(activity, ReadCardDialog::class.java))
            }

        }else{
            startActivity(Intent(activity, ReadCardDialog::class.java))
        }
    }

    private var mProgressDialog: ProgressDialog? = null

    /**
     * Runs at construction, before any lifecycle callback, so mRewardAdShow normally finds this
     * dialog already built.
     */
    init {
        mProgressDialog = ProgressDialog.buildDialog("加载中")
    }

    private fun showInterstitial(){
        if(AdOptionUtil.adIsShow("home_interstitial")){
            // Built lazily on first use and reused on later calls.
            if(mInterstitialAdHelper == null){
                mInterstitialAdHelper = InterstitialAdHelper(
                    requireActivity(), this, null
                )
            }
            // The helper's default width is 80% of the screen width, e.g. 1080 px gives 864 px.
            mInterstitialAdHelper!!.autoShow("YOUR_INTERSTITIAL_PLACEMENT_ID")
            MyApplication.setFirstHome(false)
        }

    }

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


    /**
     * 解锁按钮弹窗
     */
    private fun lockDialog() {
        commonDialog {
            // The close icon only dismisses the dialog, while the unlock button starts the reward
            // flow before dismissing it.
            setLayoutRes(R.layout.dialog_unclock_layout) { view, dialog ->
                view.findViewById<ImageView>(R.id.img_close).setOnClickListener {
                    dialog?.dismiss()
                }
                view.findViewById<Button>(R.id.btn_unlock).setOnClickListener {
                    mRewardAdShow()
                    dialog?.dismiss()
                }
            }
        }.show(requireActivity())
    }

    /**
     * 播放激励广告
     */
    fun mRewardAdShow() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.buildDialog("加载中...")
        }
        // Shown before the option check; the auto-load callbacks below are what dismiss it.
        mProgressDialog!!.setMargin(55).setOutCancel(false)
            .show(childFragmentManager, "HomeFragment")
        if (AdOptionUtil.adIsShow("reward_read_card")) {
            // The listener is created once with the helper, so isWatch is shared across shows:
            // onReward sets it and the close callback consumes it.
            if(mRewardAdHelper == null){
                mRewardAdHelper = RewardAdHelper(
                    requireActivity(), this,
                    object : SimpleATRewardVideoAutoEventListener(){

                        override fun onReward(entity: ATAdInfo?) {
                            super.onReward(entity)
                            isWatch = true
                        }

                        override fun onRewardedVideoAdClosed(entity: ATAdInfo?) {
                            super.onRewardedVideoAdClosed(entity)
                            // Closing without a reward leaves isShowDialog true, so the next click
                            // shows the unlock dialog again.
                            if(isWatch){
                                toast("观看视频成功")
                                startActivity(Intent(activity, ReadCardDialog::class.java))
                                isWatch = false
                                // Clearing the flag makes later clicks open the reader directly
                                // for as long as this view model lives.
                                mViewModel.isShowDialog = false
                            }

                        }
                    }
                )
            }

            // These load callbacks only dismiss the progress dialog and show a toast; navigation
            // happens only in the reward listener above.
            mRewardAdHelper!!.autoShow(
                placeId = "YOUR_REWARD_PLACEMENT_ID",
                listener = object : ATRewardVideoAutoLoadListener{
                    override fun onRewardVideoAutoLoaded(placementId: String?) {
                        mProgressDialog?.dismissAllowingStateLoss()
                        toast("视频加载成功")
                    }

                    override fun onRewardVideoAutoLoadFail(placementId: String?, error: AdError?) {
                        toast("加载失败")
                        mProgressDialog?.dismissAllowingStateLoss()
                    }
                }
            )
        }else{
            startActivity(Intent(activity, ReadCardDialog::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the reward helper is released here.
        mRewardAdHelper?.release()
    }

    override fun isSupportToolbar(): Boolean = false
}
