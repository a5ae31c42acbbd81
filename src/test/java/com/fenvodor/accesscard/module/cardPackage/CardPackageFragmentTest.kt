/*
 * Checks the card package tab of HomeTabActivity. openCardPackage builds the home screen, taps the
 * second tab and idles the looper so that the fragment tagged 卡包 exists. The first test waits for
 * five rows and checks each row's title, subtitle and icon. It then taps every row and the add
 * buttons, checking which list page or add activity each start names, and that the bus row's add
 * button switches home to the first tab instead. The second test turns the native_card_package
 * switch on and waits for the ad container to get a child.
 */
package com.fenvodor.accesscard.module.cardPackage

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.fenvodor.accesscard.AppTestRule
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.module.activity.AddBankCardActivity
import com.fenvodor.accesscard.module.activity.AddCreditCardActivity
import com.fenvodor.accesscard.module.activity.AddIDCardActivity
import com.fenvodor.accesscard.module.fragment.BankCardFragment
import com.fenvodor.accesscard.module.fragment.BusCardFragment
import com.fenvodor.accesscard.module.fragment.CreditCardFragment
import com.fenvodor.accesscard.module.fragment.DoorCardFragment
import com.fenvodor.accesscard.module.fragment.IDCardFragment
import com.fenvodor.accesscard.module.home.HomeTabActivity
import com.fenvodor.accesscard.module.home.HomeTabActivityTest
import com.welsalia.base.arch.FragmentContainerActivity
import com.welsalia.common.util.AdOptionUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tab shadows come from HomeTabActivityTest so the TabWidget has real, clickable tab views.
 */
@RunWith(RobolectricTestRunner::class)
// a tall screen, so all five rows are laid out
@Config(qualifiers = "h1000dp", shadows = [HomeTabActivityTest.FrameworkTabHost::class, HomeTabActivityTest.FrameworkTabSpec::class])
class CardPackageFragmentTest {

    @get:Rule
    val rule = AppTestRule()

    /** Opens the app's home and taps the 卡包 tab; returns the home activity and the package page. */
    private fun openCardPackage(): Pair<HomeTabActivity, CardPackageFragment> {
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        // Index 1 is the 卡包 tab. Its fragment is only added once the main looper idles.
        home.mViewBinding.tabhost.tabWidget.getChildTabViewAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment's tag is the tab's label.
        return home to home.supportFragmentManager.findFragmentByTag("卡包") as CardPackageFragment
    }

    @Test
    fun fiveCardTypesOpenTheirListsAndAddScreens() {
        val (home, page) = openCardPackage()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Rows are not laid out at once, so the test waits for all five before reading them.
        rule.await { list.childCount == 5 }
        // native_card_package is off: no ad
        assertEquals(0, page.requireView().findViewById<ViewGroup>(R.id.flContent).childCount)
        // findViewHolderForAdapterPosition returns null for rows that are not laid out; the tall
        // screen keeps all five laid out.
        val rows = (0 until 5).map { list.findViewHolderForAdapterPosition(it)!!.itemView as ViewGroup }
        assertEquals(listOf(
            listOf("门禁卡", "模拟门禁卡开门"), listOf("公交卡一卡通", "手机支付公交地铁"), listOf("银行卡", "轻松添加 便捷使用"),
            listOf("信用卡", "轻松添加 便捷使用"), listOf("身份证", "轻松添加 便捷使用")), rows.map { it.texts().take(2) })
        // Credit card reuses the bank icon, so package_bank appears twice. createdFromResId is the
        // resource each drawable was loaded from.
        assertEquals(listOf(R.mipmap.package_door, R.mipmap.package_bus, R.mipmap.package_bank, R.mipmap.package_bank, R.mipmap.package_id),
            rows.map { shadowOf(it.findViewById<ImageView>(R.id.img_package_icon).drawable).createdFromResId })

        // The list page each row should open, in row order.
        val lists = listOf(DoorCardFragment::class, BusCardFragment::class, BankCardFragment::class, CreditCardFragment::class, IDCardFragment::class)
        rows.forEachIndexed { i, row ->
            row.performClick()
            // Each row click starts FragmentContainerActivity with the list fragment's class name
            // in EXTRA_FRAGMENT.
            val next = rule.nextStarted()!!
            assertEquals(FragmentContainerActivity::class.java.name, next.component!!.className)
            assertEquals(lists[i].java.name, next.getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT))
        }
        // Only rows 2 to 4 (bank, credit, ID) have add activities, matched in that order.
        listOf(AddBankCardActivity::class, AddCreditCardActivity::class, AddIDCardActivity::class).forEachIndexed { i, add ->
            rows[i + 2].findViewById<View>(R.id.btn_add_card).performClick()
            assertEquals(add.java.name, rule.nextStarted()!!.component!!.className)
        }
        // a bus (or door) card is added by reading it on the first tab
        rows[1].findViewById<View>(R.id.btn_add_card).performClick()
        // The home tab host moves to tab 0, and no activity is started.
        assertEquals(0, home.mViewBinding.tabhost.currentTab)
        assertNull(rule.nextStarted())
    }

    @Test
    fun nativeAdFillsTheTopWhenSwitchedOn() {
        // The switch is set and the ad options are reloaded before the page is built, so the page
        // sees the switch when it is created.
        ApiServer.setSwitch("native_card_package", true, null)
        runBlocking { AdOptionUtil.load() }
        val (_, page) = openCardPackage()
        val ad = page.requireView().findViewById<ViewGroup>(R.id.flContent)
        // One child in flContent means the native ad was placed.
        rule.await { ad.childCount == 1 }
    }

    /**
     * Collects TextView texts depth-first in child order, so take(2) gives a row's title and then
     * its subtitle.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
