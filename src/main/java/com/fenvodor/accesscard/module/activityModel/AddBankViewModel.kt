/*
 * Backs a form that saves a bank card to the local card database. The screen binds cardNames and
 * cardNums. onClickSave rejects an empty name, then checks the number's last digit with the Luhn
 * method through checkBankCard and getBankCardCheckCode. Only a passing number is stored, with the
 * number prefixed by a label, and the callback set through setIntentAction runs after that.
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

class AddBankViewModel(
    val app: Application,
) : MYBaseViewModel(app) {
    val cardNames = MutableLiveData<String>("")
    val cardNums = MutableLiveData<String>("")

    ////意图函数，便于其他类调用
    var actionIntent: (() -> Unit)? = null

    interface ViewModelAction {
        fun onSubmitSuccess()
    }

    private var mViewModelAction: ViewModelAction? = null

    fun setViewModelAction(action: ViewModelAction) {
        mViewModelAction = action
    }

    fun setIntentAction(action: () -> Unit) {
        actionIntent = action
    }

    fun onClickSave(view: View) {

        if (cardNames.value.isNullOrEmpty()) {
            app.longToast("卡名不能为空")
        } else {
            // value.toString() turns a null number into the text null, which fails the digit
            // check.
            if (checkBankCard(cardNums.value.toString())) {
                // The toast and the callback run once the insert has finished.
                executeWithPageState {
                    val entity = CardInfoEntity().apply {
                        imgId = R.mipmap.package_bank
                        cardNum = "卡号:" + cardNums.value
                        cardName = cardNames.value
                        cardType = "银行卡"
                    }
                    HistoryDataBase.getDataBase().cardInfoDao.apply { insert(entity) }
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
        // The last character is the check digit and everything before it feeds the Luhn sum, so a
        // one-character number leaves an empty prefix and yields N.
        val bit = getBankCardCheckCode(
            cardId.substring(0, cardId.length - 1)
        )
        return if (bit == 'N') {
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
        // Walks from the rightmost digit, doubling every second digit starting with that one and
        // summing the two digits of any product; for example, 9 doubles to 18 and counts as 9.
        while (i >= 0) {
            var k = chs[i] - '0'
            if (j % 2 == 0) {
                k *= 2
                k = k / 10 + k % 10
            }
            luhmSum += k
            i--
            j++
        }
        // Example: the prefix 7992739871 sums to 67, and 67 % 10 is 7, so the check digit is 10 -
        // 7 = 3 and 79927398713 passes.
        return if (luhmSum % 10 == 0) '0' else ((10 - luhmSum % 10) + '0'.code).toChar()
    }

}
