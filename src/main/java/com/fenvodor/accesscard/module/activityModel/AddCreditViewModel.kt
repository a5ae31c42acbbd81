/*
 * Validates a credit card entered on a form and stores it in the local card database. The form
 * fills cardNames and cardNum. onClickSave refuses an empty name and runs the Luhn check in
 * checkBankCard, which gets the expected last digit from getBankCardCheckCode. For a passing
 * number it inserts an entity typed as a credit card, then shows a toast and invokes the callback
 * from setIntentAction.
 */
package com.fenvodor.accesscard.module.activityModel

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.ktx.longToast
import com.welsalia.base.ktx.toast
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.db.HistoryDataBase
import com.fenvodor.accesscard.db.entity.CardInfoEntity
import com.fenvodor.accesscard.module.base.MYBaseViewModel

class AddCreditViewModel(val app: Application) : MYBaseViewModel(app) {

    val cardNames = MutableLiveData<String>("")
    val cardNum = MutableLiveData<String>("")

    ////意图函数，便于其他类调用
    var actionIntent: (() -> Unit)? = null


    fun setIntentAction(action: () -> Unit) {
        actionIntent = action
    }



    interface ViewModelAction {
        fun onSubmitSuccess()
    }

    private var mViewModelAction: ViewModelAction? = null

    fun setViewModelAction(action: ViewModelAction) {
        mViewModelAction = action
    }

    fun onClickSave(view: View) {

        if (cardNames.value.isNullOrEmpty()) {
            app.longToast("卡名不能为空")
        } else {
            if (checkBankCard(cardNum.value.toString())) {
                executeWithPageState {
                    val entity = CardInfoEntity().apply {
                        imgId = R.mipmap.package_bank
                        // this@AddCreditViewModel is needed because inside apply the name cardNum
                        // resolves to the entity's own field.
                        cardNum = "卡号:" + this@AddCreditViewModel.cardNum.value
                        cardName = cardNames.value
                        cardType = "信用卡"
                    }
                    HistoryDataBase.getDataBase().cardInfoDao.apply { insert(entity) }
                    // told only once the card is stored
                    app.toast("保存成功")
                    if (actionIntent != null) {
                        actionIntent?.invoke()
                    }
                }
            } else {
                app.toast("信用卡号不合法") // 使用上下文调用 toast 方法
            }
        }
    }


    /**
     * 判断是否是银行卡
     */
    private fun checkBankCard(cardId: String): Boolean {
        if (cardId.isEmpty()) {
            return false
        }
        val bit = getBankCardCheckCode(
            cardId.substring(0, cardId.length - 1)
        )
        return if (bit == 'N') {
            // A non-digit prefix, or one left empty because the input has a single character,
            // returns N and fails here.
            false
        } else cardId[cardId.length - 1] == bit
    }

    /**
     * 从不含校验位的银行卡卡号采用 Luhm 校验算法获得校验位
     *
     * @return 校验位
     */
    private fun getBankCardCheckCode(nonCheckCodeCardId: String?): Char {
        if (nonCheckCodeCardId == null || nonCheckCodeCardId.trim().isEmpty()
            || !nonCheckCodeCardId.matches("\\d+".toRegex())
        ) {
            // 如果传的不是数据返回N
            return 'N'
        }
        val chs = nonCheckCodeCardId.trim().toCharArray()
        var luhmSum = 0
        var i = chs.size - 1
        var j = 0
        while (i >= 0) {
            var k = chs[i] - '0'
            // j counts positions from the right, so j = 0, 2, 4 are doubled; a doubled 7 is 14,
            // which is reduced to 1 + 4 = 5.
            if (j % 2 == 0) {
                k *= 2
                k = k / 10 + k % 10
            }
            luhmSum += k
            i--
            j++
        }
        // Adds the amount needed to reach a multiple of ten as a digit character: a sum of 42
        // gives 8, and a sum of 50 gives 0.
        return if (luhmSum % 10 == 0) '0' else ((10 - luhmSum % 10) + '0'.code).toChar()
    }
}
