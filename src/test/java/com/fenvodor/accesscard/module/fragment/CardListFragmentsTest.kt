/*
 * Tests the five card list pages (bank, credit, ID, bus, door). Each page is opened through its
 * start function into FragmentContainerActivity, and its rows are read from a Room database filled
 * per test. The tests cover newest-first paging, copying a card number, and deleting through a
 * confirm dialog and then an action sheet. They also cover the confirm checkbox that skips the
 * dialog for one list only, the empty-list button and the interstitial switch. The companion
 * helpers open a page, read its adapter and rows, and find dialogs after idling the main looper;
 * HistoryFragmentTest imports them.
 */
package com.fenvodor.accesscard.module.fragment

import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.fenvodor.accesscard.AppTestRule
import com.fenvodor.accesscard.MyApplication
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.data.event.ChangeTabEvent
import com.fenvodor.accesscard.db.HistoryDataBase
import com.fenvodor.accesscard.db.entity.BusCardEntity
import com.fenvodor.accesscard.db.entity.CardInfoEntity
import com.fenvodor.accesscard.module.activity.AddBankCardActivity
import com.fenvodor.accesscard.module.activity.AddCreditCardActivity
import com.fenvodor.accesscard.module.activity.AddIDCardActivity
import com.rainy.dialog.CommonDialog
import com.rainy.dialog.SweetDialog
import com.welsalia.base.arch.FragmentContainerActivity
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.common.util.AdOptionUtil
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class CardListFragmentsTest {

    @get:Rule
    val rule = AppTestRule()

    /**
     * This is a getter, so each use fetches the database instance current at that moment rather
     * than one captured when the test object was built.
     */
    private val db get() = HistoryDataBase.getDataBase()
    /**
     * Tab positions from ChangeTabEvent. It fills only in tests that register this object on the
     * EventBus.
     */
    private val tabs = mutableListOf<Int>()

    @Subscribe
    fun onChangeTab(event: ChangeTabEvent) {
        tabs += event.tabPosition
    }

    /**
     * cardNum is 卡号: followed by the name, which is what the copy test expects on the clipboard.
     */
    private fun card(name: String, type: String) = CardInfoEntity(cardName = name, cardNum = "卡号:$name", cardType = type)

    @Test
    fun bankListPagesItsCardsNewestFirstCopiesAndDeletesAfterConfirm() {
        runBlocking {
            // Eleven bank cards spill past a first page of ten. The one credit card must not
            // appear on the bank list.
            repeat(11) { db.cardInfoDao.insert(card("bank$it", "银行卡")) }
            db.cardInfoDao.insert(card("credit", "信用卡"))
        }
        val a = rule.openList(BankCardFragment.Companion::start)
        // a first page of 10 that leaves room brings the next one
        rule.await { a.laidOutItems<CardInfoEntity> { it.cardName } == (10 downTo 0).map { "bank$it" } }
        assertTrue(MyApplication.isFirstBank) // home_interstitial off: no ad

        a.row(0).findViewById<View>(R.id.btn_copy).performClick()
        val clip = rule.app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("卡号:bank10", clip.getItemAt(0).text)
        assertEquals("已复制卡号", ShadowToast.getTextOfLatestToast())

        // Order matters: the long press shows the confirm dialog, the confirm button opens the
        // action sheet, and only its 删除 row deletes.
        a.row(0).performLongClick()
        a.confirmDialog().findViewById<View>(R.id.btn_confirm_delete).performClick()
        a.tapSheet("删除")
        // bank10 is gone, leaving bank9 down to bank0.
        rule.await { a.items<CardInfoEntity> { it.cardName } == (9 downTo 0).map { "bank$it" } }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun busListPagesOfTwentyColouredByPositionAndTapOpensUseCard() {
        // There are 21 cards, but the first page here holds 20: bus20 down to bus1, with bus0 not
        // loaded.
        runBlocking { repeat(21) { db.busCardDao.insert(BusCardEntity(cardName = "bus$it", cardType = "公交卡")) } }
        val a = rule.openList(BusCardFragment.Companion::start)
        rule.await { a.list().adapter!!.itemCount > 0 }
        assertEquals((20 downTo 1).map { "bus$it" }, a.items<BusCardEntity> { it.cardName })
        // Row backgrounds cycle through three colours by position, so row 3 repeats card_bg_0.
        val colours = listOf(R.color.card_bg_0, R.color.card_bg_1, R.color.card_bg_2, R.color.card_bg_0).map { a.getColor(it) }
        assertEquals(colours, (0..3).map { (a.row(it).background as ColorDrawable).color })

        // Row 1 is bus19. UseCardFragment receives the entity under intent_card_bus and the row
        // position under num.
        a.row(1).performClick()
        val intent = rule.nextStarted()!!
        assertEquals(UseCardFragment::class.java.name, intent.getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT))
        val args = intent.getBundleExtra(FragmentContainerActivity.EXTRA_ARGUMENTS)!!
        assertEquals("bus19", args.getParcelable<BusCardEntity>("intent_card_bus")!!.cardName)
        assertEquals(1, args.getInt("num"))
    }

    @Test
    fun eachListShowsOnlyItsOwnType() {
        runBlocking {
            // Bank, credit and ID cards live in cardInfoDao, while bus and door cards live in
            // busCardDao.
            listOf("银行卡", "信用卡", "身份证").forEach { db.cardInfoDao.insert(card(it, it)) }
            listOf("公交卡", "门禁卡").forEach { db.busCardDao.insert(BusCardEntity(cardName = it, cardType = it)) }
        }
        // Each of these three pages must list exactly one card, of its own type.
        for ((page, type) in listOf(CreditCardFragment.Companion::start to "信用卡",
                IDCardFragment.Companion::start to "身份证", DoorCardFragment.Companion::start to "门禁卡")) {
            val a = rule.openList(page)
            rule.await { a.list().adapter!!.itemCount > 0 }
            // The adapter can hold either entity class, so the reader casts to whichever one the
            // page uses.
            assertEquals(listOf(type), a.items<Any> { (it as? CardInfoEntity)?.cardType ?: (it as BusCardEntity).cardType })
        }
    }

    @Test
    fun tickedCheckboxSkipsTheConfirmNextTimeForThatListOnly() {
        runBlocking {
            // The bank card checks that the door list's skip choice does not carry over to another
            // list.
            repeat(2) { db.busCardDao.insert(BusCardEntity(cardName = "door$it", cardType = "门禁卡")) }
            db.cardInfoDao.insert(card("bank", "银行卡"))
        }
        val door = rule.openList(DoorCardFragment.Companion::start)
        rule.await { door.list().adapter!!.itemCount == 2 }
        door.row(0).performLongClick()
        // The tick is kept even though the dialog is then cancelled. The cancel deletes nothing,
        // as both cards are still there afterwards.
        door.confirmDialog().findViewById<CheckBox>(R.id.cb_is_out).performClick()
        door.confirmDialog().findViewById<View>(R.id.btn_cancel_delete).performClick()
        assertTrue(door.dialogs<CommonDialog>().isEmpty())

        // The second long press goes straight to the action sheet. Row 0 is door1, so door0
        // remains.
        door.row(0).performLongClick()
        assertTrue(door.dialogs<CommonDialog>().isEmpty())
        door.tapSheet("删除")
        rule.await { door.items<BusCardEntity> { it.cardName } == listOf("door0") }

        val bank = rule.openList(BankCardFragment.Companion::start)
        rule.await { bank.list().adapter!!.itemCount == 1 }
        bank.row(0).performLongClick()
        // The bank list still asks for confirmation.
        assertEquals(1, bank.dialogs<CommonDialog>().size)
    }

    @Test
    fun emptyListButtonOpensTheAddScreenOrTheFirstTab() {
        EventBus.getDefault().register(this)
        for ((page, add) in listOf(BankCardFragment.Companion::start to AddBankCardActivity::class.java,
                CreditCardFragment.Companion::start to AddCreditCardActivity::class.java,
                IDCardFragment.Companion::start to AddIDCardActivity::class.java,
                BusCardFragment.Companion::start to null, DoorCardFragment.Companion::start to null)) {
            val a = rule.openList(page)
            // btn_to_add exists only once the empty state is shown.
            rule.await { a.findViewById<View>(R.id.btn_to_add) != null }
            a.findViewById<View>(R.id.btn_to_add).performClick()
            // For bus and door nothing is started, so both sides are null.
            assertEquals(add?.name, rule.nextStarted()?.component?.className)
            assertTrue(a.isFinishing)
        }
        // Two requests for tab 0, one each from the bus and door pages.
        assertEquals(listOf(0, 0), tabs)
    }

    @Test
    fun firstVisitShowsTheInterstitialWhenSwitchedOn() {
        // With home_interstitial on, opening the bank list clears isFirstBank at once, whereas the
        // first test sees it stay true.
        ApiServer.setSwitch("home_interstitial", true, null)
        runBlocking { AdOptionUtil.load() }
        val a = rule.openList(BankCardFragment.Companion::start)
        assertFalse(MyApplication.isFirstBank)
        rule.await { a.findViewById<View>(R.id.btn_to_add) != null } // the first page, before the database closes
    }

    /** List-page helpers, shared with HistoryFragmentTest. */
    companion object {
        /** Opens a page through its start(ctx), into FragmentContainerActivity. */
        fun AppTestRule.openList(start: (Context) -> Unit): FragmentActivity {
            // Under Robolectric, start only records the intent; here it is taken back with
            // nextStarted and the real activity is built from it.
            start(app)
            return Robolectric.buildActivity(FragmentContainerActivity::class.java, nextStarted()).setup().get()
        }

        fun FragmentActivity.list(): RecyclerView = findViewById(R.id.recyclerView)

        /** The page's items, as the list shows them. */
        fun <T> FragmentActivity.items(read: (T) -> Any?): List<Any?> =
            @Suppress("UNCHECKED_CAST") (list().adapter as CommonAdapter<T>).let { a -> (0 until a.itemCount).map { read(a.getItem(it)) } }

        /** The page's items once its rows are laid out, else null. */
        fun <T> FragmentActivity.laidOutItems(read: (T) -> Any?): List<Any?>? = items(read).takeUnless { list().hasPendingAdapterUpdates() }

        fun FragmentActivity.row(position: Int): View {
            // Idling first lets posted layout and clicks settle. The !! throws if the row at that
            // position is not laid out.
            shadowOf(Looper.getMainLooper()).idle()
            return list().findViewHolderForAdapterPosition(position)!!.itemView
        }

        inline fun <reified D> FragmentActivity.dialogs(): List<D> {
            // Idling first lets a dialog shown by the last click be added. reified lets
            // filterIsInstance check D at runtime.
            shadowOf(Looper.getMainLooper()).idle()
            return supportFragmentManager.fragments.filterIsInstance<D>()
        }

        /**
         * single() fails if no confirm dialog, or more than one, is showing.
         */
        fun FragmentActivity.confirmDialog(): View = dialogs<CommonDialog>().single().requireView()

        /** Taps the row [text] of the open action sheet. */
        fun FragmentActivity.tapSheet(text: String) {
            val found = ArrayList<View>()
            // Exactly one action sheet must be open and exactly one of its views must match the
            // text, or single() throws.
            dialogs<SweetDialog>().single().requireView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
            found.single().performClick()
        }
    }
}
