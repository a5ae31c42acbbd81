/*
 * Checks what UseCardFragment shows for a BusCardEntity and its list position. use starts the page
 * as the card lists do, from a plain FragmentActivity. It then builds FragmentContainerActivity
 * from the recorded intent and reads back the name, the icon resource and the background colour.
 * The test checks one door card and one bus card.
 */
package com.fenvodor.accesscard.module.fragment

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.fenvodor.accesscard.AppTestRule
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.db.entity.BusCardEntity
import com.welsalia.base.arch.FragmentContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UseCardFragmentTest {

    @get:Rule
    val rule = AppTestRule()

    /** Starts the page as the card lists do and returns (name, icon, background colour) shown. */
    private fun use(card: BusCardEntity, sortNum: Int): Triple<String, Int, Int> {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        UseCardFragment.start(from, card, sortNum)
        val page = Robolectric.buildActivity(FragmentContainerActivity::class.java, rule.nextStarted()).setup().get()
        val bg = page.findViewById<LinearLayout>(R.id.ll_use_bg)
        // The name is read as the second child of ll_use_bg, so this depends on that layout order.
        val name = (bg.getChildAt(1) as TextView).text.toString()
        // createdFromResId is the resource the icon was loaded from, which follows cardType.
        val icon = shadowOf(page.findViewById<ImageView>(R.id.img_use_icon).drawable).createdFromResId
        return Triple(name, icon, (bg.background as ColorDrawable).color)
    }

    @Test
    fun showsNameTypeIconAndTheBackgroundOfItsPosition() {
        val colour = { id: Int -> rule.app.getColor(id) }
        // Position 1 gets the second colour, card_bg_1, and a door card gets package_door.
        assertEquals(Triple("公司门禁", R.mipmap.package_door, colour(R.color.card_bg_1)),
            use(BusCardEntity(cardName = "公司门禁", cardType = "门禁卡"), 1))
        // backgrounds go round by position: the sixth card has the third colour
        assertEquals(Triple("地铁卡", R.mipmap.package_bus, colour(R.color.card_bg_2)),
            use(BusCardEntity(cardName = "地铁卡", cardType = "公交卡"), 5))
    }
}
