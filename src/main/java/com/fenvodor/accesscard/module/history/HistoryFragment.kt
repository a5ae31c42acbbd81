/*
 * Lists saved card-read history records, loaded through the view model, and lets the user delete a
 * record by tapping its delete icon. A tap leads to a bottom action sheet whose delete item
 * removes the entity through the DAO and refreshes the list. Before that sheet, a confirmation
 * dialog appears unless the "isCheckHistory" flag in the "data" SharedPreferences is true; the
 * dialog's checkbox sets that flag. When the list is empty, the empty layout's button posts a
 * ChangeTabEvent with index 0 on the EventBus.
 */
package com.fenvodor.accesscard.module.history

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
import com.fenvodor.accesscard.BR
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.data.event.ChangeTabEvent
import com.fenvodor.accesscard.databinding.FragmentHistoryBinding
import com.fenvodor.accesscard.db.HistoryDataBase
import com.fenvodor.accesscard.db.entity.CardHistoryEntity
import com.fenvodor.accesscard.module.base.MYBaseListFragment
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.rainy.dialog.commonDialog
import com.rainy.dialog.sweetDialog
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryFragment : MYBaseListFragment<FragmentHistoryBinding, HistoryFragmentViewModel, CardHistoryEntity>(), HistoryFragmentViewModel.ViewModelAction {
    // view model of HistoryFragment
    override val mViewModel: HistoryFragmentViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        QMUIStatusBarHelper.translucent(activity)
        mViewBinding.lifecycleOwner = this
        mViewBinding.viewModel = mViewModel
        // The action is set first: the first fetch can end before onFetchData() returns.
        mViewModel.setViewModelAction(this)
        mViewModel.onFetchData()
        // Pull-to-refresh is turned off here; after a delete, the list is reloaded by calling
        // onRefresh.
        mRefreshLayout?.isEnabled = false
        mToolBar?.title = "读取记录"
    }

    override fun isNeedBackIcon(): Boolean
        = false

    override val mAdapter: CommonAdapter<CardHistoryEntity> = createPageAdapter(
            BR.viewModel,
            R.layout.item_card_history,
            BR.onImgClick,
    )

    /**
     * Clicks on any view other than the delete icon fall through to the empty branch and do
     * nothing.
     */
    override fun onItemClick(view: View, t: CardHistoryEntity, position: Int) {
        when (view.id) {
            R.id.img_delete_history -> {
                // The flag is read on every tap, so a checkbox change takes effect from the next
                // tap. The default is false, so the confirmation dialog shows until the box has
                // been checked.
                val sharedPreference = requireContext().getSharedPreferences("data", Context.MODE_PRIVATE)
                val isChecked = sharedPreference.getBoolean("isCheckHistory", false)
                if (isChecked){
                    showDeleteDialog {
                        // The delete and the refresh both run inside executeWithPageState. The
                        // toast follows the call itself, not a result reported by it.
                        mViewModel.executeWithPageState {
                            HistoryDataBase.getDataBase().cardHistoryDao.apply {
                                delete(t)
                                mViewModel.onRefresh()
                            }
                        }
                        toast("删除成功")
                    }
                }else{
                    showConfirmDialog {
                        showDeleteDialog {
                            mViewModel.executeWithPageState {
                                HistoryDataBase.getDataBase().cardHistoryDao.apply {
                                    delete(t)
                                    mViewModel.onRefresh()
                                }
                            }
                            toast("删除成功")
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Of the two items, only "删除" runs confirms; the handler for "取消" is empty.
     */
    private fun showDeleteDialog(confirms: () -> Unit) {
        sweetDialog {
            setWidthScale(1.0f)
            addItem("删除", 0f, Color.RED, Color.WHITE, 0, null, true, null) {
                confirms()
            }
            addItem("取消", 0f, null, null, 0, null, true, null) {
            }
            setShowLine(true)
            setMarginTop(0)
            setRadius(0f)
            setDimAmount(0.2f)
        }.show(requireActivity())
    }

    /**
     * confirm runs before dismiss in the confirm handler. Back press cancels the dialog, but a
     * touch outside it does not.
     */
    private fun showConfirmDialog(confirm: () -> Unit) {
        commonDialog {
            setCanceledOnBackPressed(true)
            setCanceledOnTouchOutside(false)
            setLayoutRes(R.layout.dialog_delete_confirm) { view, dialog ->
                view.findViewById<Button>(R.id.btn_confirm_delete).setOnClickListener {
                    confirm()
                    dialog?.dismiss()
                }
                view.findViewById<Button>(R.id.btn_cancel_delete).setOnClickListener {
                    dialog?.dismiss()
                }
                val checkBox = view.findViewById<CheckBox>(R.id.cb_is_out)
                // Each toggle is written at once with commit(), so the saved value is the
                // checkbox's last state, even if the user then cancels. Checking and then
                // unchecking leaves false.
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    val sp = requireContext().getSharedPreferences("data", Context.MODE_PRIVATE)
                    val edit = sp.edit()
                    edit.putBoolean("isCheckHistory", isChecked)
                    edit.commit()
                }
            }
            setGravity(Gravity.CENTER)
            setWidthScale(0.8f)
            setAlpha(1.0f)
            setTag("custom")
            setDimAmount(0.2f)

        }.show(requireActivity())
    }

    /**
     * Only the empty-state layout is replaced; the other states come from the base builder.
     */
    override fun getStateViewBuilder(): StateView.Builder {
        return super.getStateViewBuilder().apply {
            setLayoutEmptyId(R.layout.layout_history_empty)
        }
    }

    override fun loadDataEmpty() {
        // The button is looked up from the fragment's root, so R.layout.layout_history_empty must
        // be in that hierarchy when this runs. Tab 0 is the tab requested in ChangeTabEvent.
        mViewBinding.root.findViewById<Button>(R.id.btn_to_add).setOnClickListener {
            EventBus.getDefault().post(ChangeTabEvent(0))
        }
    }
}
