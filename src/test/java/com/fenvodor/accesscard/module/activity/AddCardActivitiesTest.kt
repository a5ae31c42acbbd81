/*
 * Drives the three add-card screens as a user would: type a name and number, tap save, then check
 * the stored rows, the toast and the page that opens. A valid number must be stored with the name,
 * a 卡号: prefixed number and the screen's card type. The screen must then close and open
 * FragmentContainerActivity with the matching list fragment. An empty name or a bad number must be
 * refused with a toast, leaving the database empty and no page started.
 */
package com.fenvodor.accesscard.module.activity

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import com.fenvodor.accesscard.AppTestRule
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.db.HistoryDataBase
import com.fenvodor.accesscard.db.entity.CardInfoEntity
import com.fenvodor.accesscard.module.fragment.BankCardFragment
import com.fenvodor.accesscard.module.fragment.CreditCardFragment
import com.fenvodor.accesscard.module.fragment.IDCardFragment
import com.welsalia.base.arch.FragmentContainerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AddCardActivitiesTest {

    @get:Rule
    val rule = AppTestRule()

    /**
     * Every stored card of all three types, taken from the first page of each list.
     */
    private fun all(): List<CardInfoEntity> = runBlocking {
        HistoryDataBase.getDataBase().cardInfoDao.run { getBankCardInfoList(0) + getCreditCardInfoList(0) + getIDCardInfoList(0) }
    }

    /** Types the name and number as a user does, then taps 保存 (past the button's double-tap guard). */
    private fun Activity.save(name: String, num: String): Activity {
        findViewById<EditText>(R.id.ed_card_name).setText(name)
        findViewById<EditText>(R.id.ed_card_num).setText(num)
        // Moving the clock on by one second before each tap lets the button's double-tap guard
        // pass it, which matters when save is called several times on one screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        findViewById<android.view.View>(R.id.btn_save_package).performClick()
        return this
    }

    private fun open(cls: Class<out Activity>): Activity = Robolectric.buildActivity(cls).setup().get()

    private fun assertSaved(activity: Activity, type: String, num: String, list: Class<*>) {
        // The save finishes in the background, so the looper is pumped until the screen closes.
        rule.await { activity.isFinishing }
        // Exactly one row: the typed name, the number stored with a 卡号: prefix, and the screen's
        // type.
        assertEquals(listOf(Triple("卡", "卡号:$num", type)), all().map { Triple(it.cardName, it.cardNum, it.cardType) })
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        val next = rule.nextStarted()!!
        assertEquals(FragmentContainerActivity::class.java.name, next.component!!.className)
        // The list to open is named by its fragment class in the intent extra.
        assertEquals(list.name, next.getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT))
    }

    @Test
    fun validBankCardIsStoredAndTheBankListOpens() {
        assertSaved(open(AddBankCardActivity::class.java).save("卡", "6222021234567890128"), "银行卡", "6222021234567890128", BankCardFragment::class.java)
    }

    @Test
    fun validCreditCardIsStoredAndTheCreditListOpens() {
        assertSaved(open(AddCreditCardActivity::class.java).save("卡", "4111111111111111"), "信用卡", "4111111111111111", CreditCardFragment::class.java)
    }

    @Test
    fun validIdNumberEndingInXIsStoredAndTheIdListOpens() {
        // An ID number ending in a lowercase x must be accepted.
        assertSaved(open(AddIDCardActivity::class.java).save("卡", "11010119900307001x"), "身份证", "11010119900307001x", IDCardFragment::class.java)
    }

    @Test
    fun emptyNameOrBadNumberIsRefusedWithAToast() {
        // 4111111111111112 and 6222021234567890127 each differ from a number accepted above only
        // in the last digit. 1101011990030700 is 16 characters long, and 11010119900307001Y ends
        // in Y instead of x.
        val bad = mapOf(
            AddBankCardActivity::class.java to listOf("4111111111111112", "12a4", "5"),
            AddCreditCardActivity::class.java to listOf("6222021234567890127"),
            AddIDCardActivity::class.java to listOf("1101011990030700", "11010119900307001Y")
        )
        bad.forEach { (cls, numbers) ->
            val activity = open(cls)
            // An empty name gets its own toast, even with a number the credit screen accepts.
            activity.save("", "4111111111111111")
            assertEquals("卡名不能为空", ShadowToast.getTextOfLatestToast())
            numbers.forEach {
                // Cleared so that a number which raises no toast fails here instead of matching an
                // older toast.
                ShadowToast.reset()
                activity.save("卡", it)
                assertTrue(it, ShadowToast.getTextOfLatestToast().endsWith("号不合法"))
            }
            assertFalse(activity.isFinishing)
        }
        // Lets any delayed save work run before checking that nothing was stored or started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(emptyList<CardInfoEntity>(), all())
        assertNull(rule.nextStarted())
    }
}
