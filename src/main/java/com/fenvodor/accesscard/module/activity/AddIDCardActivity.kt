/*
 * Screen for entering an ID card, wired like the other card screens, but it saves the card itself
 * in onClickSave. That method checks the name, validates the number and builds a CardInfoEntity.
 * It inserts the entity through the HistoryDataBase DAO inside executeWithPageState, then confirms
 * and opens IDCardFragment.
 */
package com.fenvodor.accesscard.module.activity

import android.os.Bundle
import android.view.View
import com.welsalia.base.ktx.longToast
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.IntentUtils
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.databinding.ActivityAddIdBinding
import com.fenvodor.accesscard.db.HistoryDataBase
import com.fenvodor.accesscard.db.entity.CardInfoEntity
import com.fenvodor.accesscard.module.activityModel.AddIdViewModel
import com.fenvodor.accesscard.module.base.MYBaseActivity
import com.fenvodor.accesscard.module.fragment.IDCardFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class AddIDCardActivity : MYBaseActivity<ActivityAddIdBinding, AddIdViewModel>(),
    AddIdViewModel.ViewModelAction {
    override val mViewModel: AddIdViewModel by viewModel()
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        mViewBinding.lifecycleOwner = this
        mViewBinding.viewModel = mViewModel
        mViewBinding.page = this
        mViewModel.setViewModelAction(this)
        mToolBar?.setTitle("录入身份证信息")

        mViewModel.setIntentAction{
            IntentUtils.finish(this@AddIDCardActivity)
            IDCardFragment.start(this)
        }
    }

    override fun onSubmitSuccess() {
        onToolbarBackPress()
    }

    /**
     * The View argument is not used; a null or empty card name stops here with a long toast, and
     * nothing is saved.
     */
    fun onClickSave(view: View) {
        if (mViewModel.cardNames.value.isNullOrEmpty()) longToast("卡名不能为空")
        else {
            //利用正则表达式判断身份证号码是否合法
            val number = mViewModel.cardNum.value.toString().uppercase(Locale.ROOT)
            // Accepts 15 digits, or 17 digits plus a final digit or X; uppercasing first lets a
            // trailing lowercase x pass, so 17 digits plus "x" becomes "...X" and matches. A null
            // cardNum becomes the text "null" and fails.
            val regex = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)"
            if (number.matches(regex.toRegex())) {
                // The insert runs inside executeWithPageState, and the toast and navigation only
                // once it has finished.
                mViewModel.executeWithPageState {
                    CardInfoEntity().also {
                        it.imgId = R.mipmap.package_id
                        // The stored number carries a label prefix, so it is not the bare digits
                        // the regex checked.
                        it.cardNum = "卡号:" + mViewModel.cardNum.value
                        it.cardName = mViewModel.cardNames.value
                        it.cardType = "身份证"
                    }.run {
                        HistoryDataBase.getDataBase().cardInfoDao.also { dao -> dao.insert(this) }
                    }
                    toast("保存成功")
                    IntentUtils.finish(this@AddIDCardActivity)
                    IDCardFragment.start(this@AddIDCardActivity)
                }
            } else toast("身份证号不合法")
        }


    }
}
