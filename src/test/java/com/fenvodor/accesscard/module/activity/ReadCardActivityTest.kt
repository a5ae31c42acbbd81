/*
 * Tests the page that shows a read card. It shows the tag, writes one history row, and saves the
 * card as a bus or door card through a naming dialog, in some cases behind a reward video. The
 * base class fakes a MIFARE Classic 1K tag with NfcUtils.dumpTagData, starts ReadCardActivity as
 * ReadCardDialog does and builds the page from the started intent. Subclasses pass the switches
 * AppTestRule turns on at the server, so ReadCardActivityTest runs with every switch off and
 * ReadCardActivityRewardTest with reward_save_card on.
 */
package com.fenvodor.accesscard.module.activity

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.fenvodor.accesscard.AppTestRule
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.db.HistoryDataBase
import com.fenvodor.accesscard.db.entity.BusCardEntity
import com.fenvodor.accesscard.dialog.ProgressDialog
import com.fenvodor.accesscard.module.fragment.BusCardFragment
import com.fenvodor.accesscard.module.fragment.DoorCardFragment
import com.fenvodor.accesscard.utils.NfcUtils
import com.welsalia.base.arch.FragmentContainerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

abstract class ReadCardActivityTestBase(vararg switches: String) {

    @get:Rule
    val rule = AppTestRule(*switches)

    /** The result page as ReadCardDialog opens it after reading [id]. */
    protected fun openResult(id: ByteArray = byteArrayOf(0x12, 0x34), time: String = "2024-05-06  07:08:09"): ReadCardActivity =
        openPage(id, time).get()

    protected fun openPage(id: ByteArray = byteArrayOf(0x12, 0x34), time: String = "2024-05-06  07:08:09"): ActivityController<ReadCardActivity> {
        // The tag is faked before the page starts, and its id and size are what the page shows.
        NfcUtils.dumpTagData(mockTag(id, mifare1k = true))
        ReadCardActivity.start(rule.app, time)
        // The page is built from the intent ReadCardActivity.start fired, so its extras come
        // through.
        return Robolectric.buildActivity(ReadCardActivity::class.java, rule.nextStarted()).setup()
    }

    /** Taps 保存 and returns the type dialog. */
    protected fun tapSave(result: ReadCardActivity): Dialog {
        val save = arrayListOf<View>()
        // The save button is found by its text on the page's window.
        result.window.decorView.findViewsWithText(save, "保存", View.FIND_VIEWS_WITH_TEXT)
        save.single().performClick()
        // Tapping save opens the dialog that asks for the card's name and type.
        return ShadowDialog.getLatestDialog()
    }

    protected fun Dialog.confirm(name: String, door: Boolean = false) {
        findViewById<EditText>(R.id.ed_get_name).setText(name)
        // Tapping tv_door picks 门禁卡; if it is left alone, the card is saved as 公交卡.
        if (door) findViewById<View>(R.id.tv_door).performClick()
        findViewById<View>(R.id.btn_confirm).performClick()
    }

    /**
     * getBusCardList returns door cards as well, so this is every saved card, up to twenty.
     */
    protected fun savedCards(): List<BusCardEntity> = runBlocking { HistoryDataBase.getDataBase().busCardDao.getBusCardList(0) }

    /** The card is stored once, then 保存成功: the page closes and the card's list opens. */
    protected fun assertSaved(result: ReadCardActivity, name: String, type: String, list: Class<*>) {
        rule.await { result.isFinishing }
        // Exactly one card is stored, with the chosen name and type.
        assertEquals(listOf(name to type), savedCards().map { it.cardName to it.cardType })
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        // The list to open is named by its fragment class in the intent extra.
        assertEquals(list.name, rule.nextStarted()!!.getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT))
    }
}

@RunWith(RobolectricTestRunner::class)
class ReadCardActivityTest : ReadCardActivityTestBase() {

    @Test
    fun showsTheTagAndWritesOneHistoryRow() {
        // A tag id of 01 F2 03 04 is shown as uppercase hex, 01F20304.
        val result = openResult(byteArrayOf(0x01, 0xF2.toByte(), 0x03, 0x04))
        with(result.mViewBinding) {
            assertEquals("01F20304", tvReadName.text.toString())
            assertEquals("32637700", tvReadId.text.toString())
            // 1024 bytes for the faked 1K tag.
            assertEquals("1024", tvReadSize.text.toString())
            assertTrue(tvAddTime.text.matches(READ_TIME))
        }
        val dao = HistoryDataBase.getDataBase().cardHistoryDao
        // The history row is written in the background, so the looper is pumped until it appears.
        rule.await { runBlocking { dao.getCardHistoryList(0) }.isNotEmpty() }
        // The stored read time is the one passed to start, with its two spaces kept.
        assertEquals(listOf("2024-05-06  07:08:09"), runBlocking { dao.getCardHistoryList(0) }.map { it.readTime })
    }

    @Test
    fun saveNeedsANameThenStoresTheDoorCardAndOpensTheDoorList() {
        val result = openResult()
        val dialog = tapSave(result)
        dialog.confirm("")
        // An empty name is refused with a toast and nothing is stored.
        assertEquals("卡片名称不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue(savedCards().isEmpty())

        dialog.confirm("小区门禁", door = true)
        // With every switch off, no video is loaded before the save.
        assertFalse(ShadowToast.showedToast("视频加载成功"))
        assertSaved(result, "小区门禁", "门禁卡", DoorCardFragment::class.java)
    }
}

@RunWith(RobolectricTestRunner::class)
class ReadCardActivityRewardTest : ReadCardActivityTestBase("reward_save_card") {

    @Test
    fun saveWatchesTheRewardAdThenStoresTheBusCard() {
        val result = openResult()
        tapSave(result).confirm("地铁卡")
        // The reward video's load toast shows before the card is stored.
        assertTrue(ShadowToast.showedToast("视频加载成功"))
        assertSaved(result, "地铁卡", "公交卡", BusCardFragment::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        // No ProgressDialog fragment is left on the page after the save.
        assertTrue(result.supportFragmentManager.fragments.none { it is ProgressDialog })
    }

    @Test
    fun aSecondSaveAfterAVideoThatLoadedWhileAwayStoresTheSecondNameAndType() {
        val page = openPage()
        val dialog = tapSave(page.get())
        // While the page is paused it is in the background, so the video that loads then is not
        // played and nothing is saved.
        page.pause()
        dialog.confirm("地铁卡") // the video loads while the page is away, so it is not played
        page.resume()
        assertTrue(savedCards().isEmpty())
        // The second confirm carries a new name and type, and these, not the first attempt's, must
        // be stored.
        dialog.confirm("小区门禁", door = true)
        assertSaved(page.get(), "小区门禁", "门禁卡", DoorCardFragment::class.java)
    }
}
