package com.fenvodor.accesscard.module.history

import android.view.View
import android.widget.CheckBox
import com.fenvodor.accesscard.AppTestRule
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.data.event.ChangeTabEvent
import com.fenvodor.accesscard.db.HistoryDataBase
import com.fenvodor.accesscard.db.entity.CardHistoryEntity
import com.fenvodor.accesscard.module.fragment.CardListFragmentsTest.Companion.confirmDialog
import com.fenvodor.accesscard.module.fragment.CardListFragmentsTest.Companion.dialogs
import com.fenvodor.accesscard.module.fragment.CardListFragmentsTest.Companion.items
import com.fenvodor.accesscard.module.fragment.CardListFragmentsTest.Companion.openList
import com.fenvodor.accesscard.module.fragment.CardListFragmentsTest.Companion.row
import com.fenvodor.accesscard.module.fragment.CardListFragmentsTest.Companion.tapSheet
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
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryFragmentTest {

    @get:Rule
    val rule = AppTestRule()

    private val tabs = mutableListOf<Int>()

    @Subscribe
    fun onChangeTab(event: ChangeTabEvent) {
        tabs += event.tabPosition
    }

    private fun open() = rule.openList { IntentStarter.create(it).startFragment(HistoryFragment::class.java) }

    @Test
    fun pagesOfFiveNewestFirstDeletedAfterConfirmThenWithoutIt() {
        runBlocking { (1..6).forEach { HistoryDataBase.getDataBase().cardHistoryDao.insert(CardHistoryEntity(readTime = "2024-05-0$it")) } }
        val a = open()
        val times = { a.items<CardHistoryEntity> { it.readTime } }
        rule.await { times() == (6 downTo 2).map { "2024-05-0$it" } }

        a.row(0).findViewById<View>(R.id.img_delete_history).performClick()
        a.confirmDialog().findViewById<CheckBox>(R.id.cb_is_out).performClick()
        a.confirmDialog().findViewById<View>(R.id.btn_confirm_delete).performClick()
        a.tapSheet("删除")
        rule.await { times() == (5 downTo 1).map { "2024-05-0$it" } }

        a.row(0).findViewById<View>(R.id.img_delete_history).performClick()
        assertTrue(a.dialogs<CommonDialog>().isEmpty())
        a.tapSheet("删除")
        rule.await { times() == (4 downTo 1).map { "2024-05-0$it" } }
    }

    @Test
    fun emptyHistoryButtonGoesToTheFirstTab() {
        EventBus.getDefault().register(this)
        val a = open()
        rule.await { a.findViewById<View>(R.id.btn_to_add) != null }
        a.findViewById<View>(R.id.btn_to_add).performClick()
        assertEquals(listOf(0), tabs)
    }
}
