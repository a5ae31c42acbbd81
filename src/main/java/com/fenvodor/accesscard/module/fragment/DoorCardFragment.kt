/*
 * Lists stored BusCardEntity cards from DoorViewModel in a paged adapter, opening a card screen on
 * tap and offering deletion on long press. A long press reads the "isCheckDoor" flag from the
 * "data" preferences: when it is set, only the red delete sheet appears; otherwise a confirm
 * dialog comes first, and its checkbox writes that flag. Deletion goes through
 * executeWithPageState, which deletes via the DAO and then refreshes the list. onPause and
 * onResume switch a page state that the fragment exposes as PageStateProvider, and the
 * interstitial helper receives this fragment when it is created.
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
import com.fenvodor.accesscard.databinding.FragmentDoorCardBinding
import com.fenvodor.accesscard.db.HistoryDataBase
import com.fenvodor.accesscard.db.entity.BusCardEntity
import com.fenvodor.accesscard.module.base.MYBaseListFragment
import com.fenvodor.accesscard.module.fragmentModel.DoorViewModel
import com.rainy.dialog.commonDialog
import com.rainy.dialog.sweetDialog
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class DoorCardFragment: MYBaseListFragment<FragmentDoorCardBinding,DoorViewModel,BusCardEntity>(), DoorViewModel.ViewModelAction,
    PageStateProvider {
    companion object{
        /**
         * The caller is handed to IntentStarter.create as is, and the fragment is launched by its
         * class.
         */
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(DoorCardFragment::class.java)
        }
    }
    override val mViewModel by viewModel<DoorViewModel>()
    /**
     * The binding variables for viewModel, click and long click are set on each item_bus_card row,
     * so row events reach onItemClick and onItemLongClick below.
     */
    override val mAdapter: CommonAdapter<BusCardEntity> =
        createPageAdapter(BR.viewModel, R.layout.item_bus_card, BR.onItemClick, BR.onItemLongClick)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The binding needs a lifecycle owner so that LiveData bound in the layout updates the
        // views.
        mViewBinding.lifecycleOwner = this
        mViewBinding.viewModel = mViewModel
        // The action callback is registered before the first fetch, so callbacks raised during
        // loading reach this fragment.
        mViewModel.setViewModelAction(this)
        mViewModel.onFetchData()
        // 请求广告相关
        // 首页插屏广告
        if (MyApplication.isFirstDoor){
            showInterstitial()
        }
        mToolBar?.setTitle("门禁卡")
    }

    private var mInterstitialAdHelper: InterstitialAdHelper? = null

    private fun showInterstitial() {
        if (AdOptionUtil.adIsShow("home_interstitial")) {
            if (mInterstitialAdHelper == null) {
                // The helper is created once and reused on later calls, and it gets this fragment
                // as its page-state provider.
                mInterstitialAdHelper = InterstitialAdHelper(requireActivity(), this, null)
            }
            // The helper's default width is 80% of the screen width, e.g. a 1080 px wide screen
            // gives 864. The flag is cleared only when the ad option is enabled, so a disabled
            // option leaves the interstitial pending for a later visit.
            mInterstitialAdHelper!!.autoShow("YOUR_INTERSTITIAL_PLACEMENT_ID")
            MyApplication.isFirstDoor = false
        }
    }

    override fun onItemClick(view: View, t: BusCardEntity, position: Int) {
       // Only clicks on the row container open UseCardFragment, which receives the entity and its
       // sortNum.
       if (view.id== R.id.rl_bus_item){
           UseCardFragment.start(this,t,t.sortNum)
       }
    }


    override fun onItemLongClick(view: View, t: BusCardEntity, position: Int): Boolean {
        if (view.id == R.id.rl_bus_item) {

            // 获取SharedPreferences实例
            val sharedPreferences = requireContext().getSharedPreferences("data", Context.MODE_PRIVATE)

            // The flag defaults to false, so until the checkbox has been ticked, every long press
            // shows the confirm dialog first.
            val isCheckDoor = sharedPreferences.getBoolean("isCheckDoor", false)
            if (isCheckDoor) {
                showDeleteDialog {
                    // The delete and the refresh run inside the page-state wrapper, and the toast
                    // follows once that call returns.
                    mViewModel.executeWithPageState {     HistoryDataBase.getDataBase().busCardDao.apply {
                        delete(t)
                        mViewModel.onRefresh()
                    } }
                    this.toast("删除成功")
                }

            } else {
                // In this branch the user passes two dialogs: the custom confirm layout, then the
                // same delete sheet.
                showConfirmDialog {
                    showDeleteDialog{
                        mViewModel.executeWithPageState {     HistoryDataBase.getDataBase().busCardDao.apply {
                            delete(t)
                            mViewModel.onRefresh()
                        } }
                        this.toast("删除成功")
                    }

                }

            }
        }
        // Returns true for every long press, including views other than the row, so the event is
        // always consumed.
        return true
    }
    private fun showDeleteDialog(confirms: () -> Unit){
        sweetDialog {
            // The sheet is full width, and both items dismiss it; only the red item runs the
            // callback.
            setWidthScale(1.0f)
            addItem(
                text = "删除",
                textColor = Color.WHITE,
                bgColor = Color.RED,
                dismiss = true
            ){
                confirms()
            }
            addItem(
                text = "取消",
                dismiss = true
            ) {}
            setShowLine(true)
            setMarginTop(0)
            setRadius(0f)
            setDimAmount(0.2f)
        }.show(requireActivity())
    }
    private fun showConfirmDialog(confirm: () -> Unit){
        commonDialog {
            setCanceledOnBackPressed(true)
            setCanceledOnTouchOutside(false)
            // Confirm runs the callback before dismissing, so the delete sheet opens as this
            // dialog closes.
            setLayoutRes(R.layout.dialog_delete_confirm) { view, dialog ->
                val btnConfirm = view.findViewById<Button>(R.id.btn_confirm_delete)
                btnConfirm.setOnClickListener {
                    confirm()
                    dialog?.dismiss()
                }
                val btnCancel = view.findViewById<Button>(R.id.btn_cancel_delete)
                btnCancel.setOnClickListener {
                    dialog?.dismiss()
                }
                val cbConfirm = view.findViewById<CheckBox>(R.id.cb_is_out)
                // The flag is written on every toggle, not on confirm, so ticking the box and then
                // cancelling still skips this dialog next time; commit writes synchronously.
                cbConfirm.setOnCheckedChangeListener { _, isChecked ->
                    // 写入sp
                    val sharedPreferences =
                        requireContext().getSharedPreferences("data", Context.MODE_PRIVATE)
                    val editor = sharedPreferences.edit()

                    editor.putBoolean("isCheckDoor", isChecked)

                    editor.commit()
                }
            }
            setGravity(Gravity.CENTER)
            setWidthScale(0.8f)
            setAlpha(1.0f)
            setTag("custom")
            setDimAmount(0.2f)
        }.show(requireActivity())
    }
    override fun getStateViewBuilder(): StateView.Builder {
        // The empty-state layout must contain btn_to_add, which loadDataEmpty looks up.
        return super.getStateViewBuilder().apply { setLayoutEmptyId(R.layout.layout_history_empty) }
    }

    override fun loadDataEmpty() {
        // The lookup starts from the binding root, so it finds the button only while the empty
        // layout is attached.
        mViewBinding.root.findViewById<Button>(R.id.btn_to_add).setOnClickListener {
            IntentUtils.finish(this)
            // The fragment finishes first, then posts tab index 0 for whichever screen listens for
            // ChangeTabEvent.
            EventBus.getDefault().post(ChangeTabEvent(0))
        }
    }
    /**
     * The state starts as FOREGROUND and is reset by the lifecycle methods below.
     */
    private var mPageState: PageState = PageState.FOREGROUND
    override fun getPageState() = mPageState

    override fun onPause() {
        super.onPause()
        mPageState = PageState.BACKGROUND
    }

    override fun onResume() {
        super.onResume()
        mPageState = PageState.FOREGROUND
    }
}
