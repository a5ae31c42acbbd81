/*
 * Backs the mine page. Data binding receives the fragment and its view model, so clicks in the
 * layout reach the onClick handlers. These open feedback, open the user agreement or privacy web
 * pages, or copy a support address to the clipboard. The fragment also reports foreground or
 * background through PageStateProvider, updated in onResume and onPause. It shows a native ad in
 * flContent when the "native_mine" option allows.
 */
package com.fenvodor.accesscard.module.mine

import android.os.Bundle
import android.view.View
import com.welsalia.base.ktx.longToast
import com.welsalia.base.util.DeviceUtil
import com.welsalia.common.module.mine.feedback.FeedbackFragment
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.common.util.ChannelUtil
import com.welsalia.topon.module.common.PageState
import com.welsalia.topon.module.common.PageStateProvider
import com.welsalia.topon.module.nativee.NativeAdHelper
import com.fenvodor.accesscard.databinding.FragmentMineBinding
import com.fenvodor.accesscard.module.base.MYBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class MineFragment : MYBaseFragment<FragmentMineBinding, MineFragmentViewModel>(),
    PageStateProvider {
    private var mNativeAdHelper: NativeAdHelper? = null
    override val mViewModel by viewModel<MineFragmentViewModel>()

    override fun isSupportToolbar(): Boolean {
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBinding.lifecycleOwner = this
        // Makes this fragment available to the layout, so its click bindings can call the onClick
        // methods below.
        mViewBinding.page = this
        mViewBinding.viewModel = mViewModel
        nativeAdShow()
    }

    fun onClickFeedBack(view: View) {
        //反馈意见
        FeedbackFragment.start(this)
    }

    fun onClickUSer(view: View) {
        //用户协议
        val base = ChannelUtil.getUserUrl(context)
        WebPageFragment.start(this, base, "用户协议")
    }

    fun onClickPrivacy(view: View) {
        //隐私政策
        val base = ChannelUtil.getPrivacyUrl(context)
        WebPageFragment.start(this, base, "隐私政策")
    }

    fun onClickContact(view: View) {
        //联系人
        DeviceUtil.setClipboardText("support@mail.example", requireContext())
        longToast("已复制邮箱地址")

    }


    /**
     * Starts as FOREGROUND, so it reads as foreground before the first onResume.
     */
    private var mPageState = PageState.FOREGROUND
    override fun getPageState(): PageState {
        return mPageState
    }

    override fun onPause() {
        super.onPause()
        // Read through getPageState by whatever holds this provider, such as the NativeAdHelper
        // that received this fragment.
        mPageState = PageState.BACKGROUND
    }

    override fun onResume() {
        super.onResume()
        mPageState = PageState.FOREGROUND
    }

    private fun nativeAdShow() {
        // When the "native_mine" option is off, no helper is created and nothing is shown.
        if (AdOptionUtil.adIsShow("native_mine")) {
            if (mNativeAdHelper == null)
                // Created once and reused, so later calls to nativeAdShow do not make a new
                // helper.
                mNativeAdHelper = NativeAdHelper(requireActivity(), this)

            mNativeAdHelper!!.show(
                "YOUR_NATIVE_PLACEMENT_ID",
                mViewBinding.flContent,
                null,
                null,
                null
            )
        }
    }


}
