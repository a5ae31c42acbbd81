/*
 * Tests HistoryFragment, hosted in FragmentContainerActivity via IntentStarter and driven with
 * CardListFragmentsTest's list helpers. Records go into the Room history table and must show
 * newest first. Deletes go through the trash icon, a confirm dialog whose checkbox skips it next
 * time, and the action sheet. Other tests cover the empty button requesting tab 0 over the
 * EventBus, and paging that goes on until the screen is filled. The last test leaves the tab while
 * Room's disk work is held back; that must not crash and must leave the empty button working on
 * return.
 */
package com.fenvodor.accesscard.module.history

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import com.fenvodor.accesscard.AppTestRule
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.data.event.ChangeTabEvent
import com.fenvodor.accesscard.db.HistoryDataBase
import com.fenvodor.accesscard.db.entity.CardHistoryEntity
import com.fenvodor.accesscard.module.fragment.CardListFragmentsTest.Companion.confirmDialog
import com.fenvodor.accesscard.module.fragment.CardListFragmentsTest.Companion.dialogs
import com.fenvodor.accesscard.module.fragment.CardListFragmentsTest.Companion.laidOutItems
import com.fenvodor.accesscard.module.fragment.CardListFragmentsTest.Companion.list
import com.fenvodor.accesscard.module.fragment.CardListFragmentsTest.Companion.openList
import com.fenvodor.accesscard.module.fragment.CardListFragmentsTest.Companion.row
import com.fenvodor.accesscard.module.fragment.CardListFragmentsTest.Companion.tapSheet
import com.fenvodor.accesscard.module.home.HomeTabActivity
import com.fenvodor.accesscard.module.home.HomeTabActivityTest
import com.rainy.dialog.CommonDialog
import com.welsalia.base.util.IntentStarter
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class HistoryFragmentTest {

    @get:Rule
    val rule = AppTestRule()

    /**
     * Tab positions from ChangeTabEvent, recorded only once a test registers this object.
     */
    private val tabs = mutableListOf<Int>()

    @Subscribe
    fun onChangeTab(event: ChangeTabEvent) {
        tabs += event.tabPosition
    }

    private fun open() = rule.openList { IntentStarter.create(it).startFragment(HistoryFragment::class.java) }

    @Test
    fun newestFirstDeletedAfterConfirmThenWithoutIt() {
        // Six records whose readTime strings differ only in the last digit; the list must show 6
        // down to 1.
        runBlocking { (1..6).forEach { HistoryDataBase.getDataBase().cardHistoryDao.insert(CardHistoryEntity(readTime = "2024-05-0$it")) } }
        val a = open()
        val times = { a.laidOutItems<CardHistoryEntity> { it.readTime } }
        rule.await { times() == (6 downTo 1).map { "2024-05-0$it" } }

        // Here a delete starts from the row's trash icon rather than from a long press.
        a.row(0).findViewById<View>(R.id.img_delete_history).performClick()
        // Ticking cb_is_out before confirming makes later deletes on this page skip the dialog.
        a.confirmDialog().findViewById<CheckBox>(R.id.cb_is_out).performClick()
        a.confirmDialog().findViewById<View>(R.id.btn_confirm_delete).performClick()
        a.tapSheet("删除")
        rule.await { times() == (5 downTo 1).map { "2024-05-0$it" } }

        // The second delete shows no confirm dialog and goes straight to the sheet.
        a.row(0).findViewById<View>(R.id.img_delete_history).performClick()
        assertTrue(a.dialogs<CommonDialog>().isEmpty())
        a.tapSheet("删除")
        rule.await { times() == (4 downTo 1).map { "2024-05-0$it" } }
    }

    @Test
    fun emptyHistoryButtonGoesToTheFirstTab() {
        // Registered so onChangeTab sees the tab request from the empty-page button.
        EventBus.getDefault().register(this)
        val a = open()
        rule.await { a.findViewById<View>(R.id.btn_to_add) != null }
        a.findViewById<View>(R.id.btn_to_add).performClick()
        assertEquals(listOf(0), tabs)
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun pagesGoOnLoadingUntilTheListFillsOrTheLastPageCame() {
        // Zero padding keeps string order equal to number order, so 10 to 13 sort after 09.
        runBlocking { (1..13).forEach { HistoryDataBase.getDataBase().cardHistoryDao.insert(CardHistoryEntity(readTime = "2024-05-%02d".format(it))) } }
        val a = open()
        // Each poll scrolls far down to bring the next page, and stops when all 13 are laid out
        // newest first.
        rule.await { a.list().scrollBy(0, 10_000); a.laidOutItems<CardHistoryEntity> { it.readTime } == (13 downTo 1).map { "2024-05-%02d".format(it) } }
    }

    @Test
    @Config(shadows = [HomeTabActivityTest.FrameworkTabHost::class, HomeTabActivityTest.FrameworkTabSpec::class])
    fun leavingTheTabBeforeTheFirstPageCameThenComingBackShowsTheEmptyButton() {
        // Room's queries are held until the tab is left
        val held = ArrayList<Runnable>()
        // Disk IO tasks are held, while main-thread posts still go through a Handler on the main
        // looper, so Room's observers run on the looper once results exist.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) { held += runnable }
            override fun postToMainThread(runnable: Runnable) { Handler(Looper.getMainLooper()).post(runnable) }
            override fun isMainThread() = Looper.getMainLooper().isCurrentThread
        })
        val crashes = ArrayList<Throwable>()
        // Exceptions thrown on this thread by the late results are collected here, and the list
        // must stay empty.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val a = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
            val tabhost = a.mViewBinding.tabhost
            // Tab 2 is 记录, whose page starts its first query. Tab 3 is then shown before that
            // query has run.
            tabhost.tabWidget.getChildTabViewAt(2).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            tabhost.tabWidget.getChildTabViewAt(3).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The default executor is restored before the held tasks run, so any work they queue
            // runs normally.
            ArchTaskExecutor.getInstance().setDelegate(null)
            // The held queries run only now, delivering their results after the history tab was
            // left.
            held.forEach { it.run() }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf<Throwable>(), crashes)

            tabhost.tabWidget.getChildTabViewAt(2).performClick()
            // Back on the history tab, the page must reach its empty state with btn_to_add
            // visible.
            rule.await { a.findViewById<View>(R.id.btn_to_add)?.isShown == true }
            a.findViewById<View>(R.id.btn_to_add).performClick()
            assertEquals(0, tabhost.currentTab)
        } finally {
            // Restored even when the test fails, so later tests get Room's normal executor and
            // default crash handling.
            ArchTaskExecutor.getInstance().setDelegate(null)
            Thread.currentThread().uncaughtExceptionHandler = null
        }
    }
}
