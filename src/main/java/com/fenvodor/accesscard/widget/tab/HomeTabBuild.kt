/*
 * Configures the home screen's four tabs, each pairing a label and icon with a fragment class from
 * the companion lists, and inflates an item view for each tab. The tab host and fragment manager
 * are non-null asserted, so passing null throws at construction. The config is copied once when
 * the object is built, while the fragment list is re-read on every getFragments call. After
 * buildTab, setOnTabClickListener can attach click handlers to the created tab views.
 */
package com.fenvodor.accesscard.widget.tab

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.module.cardPackage.CardPackageFragment
import com.fenvodor.accesscard.module.history.HistoryFragment
import com.fenvodor.accesscard.module.home.HomeFragment
import com.fenvodor.accesscard.module.mine.MineFragment

/**
 * 首页 Tab
 */
class HomeTabBuild(
    tabHost: StableFragmentTabHost?,
    fragmentManager: FragmentManager?,
    private val context: Context
) : AbstractTabBuild(tabHost!!, fragmentManager!!, context) {
    /**
     * Snapshot of tabConfigs: entries added to the companion list later are not seen, though the
     * IntArrays inside are shared.
     */
    private val tabConfig: Array<IntArray> = tabConfigs.toTypedArray()

    override fun getFragments(): Array<Class<*>> {
        return fragments.toTypedArray()
    }

    override fun getTabView(tabName: Int, iconRes: Int): View {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_item, null)
        val mTabText: TextView = view.findViewById(R.id.tvTabText)
        val mTabIcon: SimpleMenuItem = view.findViewById(R.id.ivTabIcon)
        mTabText.setText(tabName)
        mTabIcon.setIcon(ContextCompat.getDrawable(context, iconRes))
        // Runs once per tab built and replaces any tab-change listener with a no-op, so a listener
        // from setOnTabChangeListener only takes effect if set after buildTab.
        mTabHost.setOnTabChangedListener {}
        return view
    }

    override fun getTabConfig(): Array<IntArray> {
        return tabConfig
    }

    /**
     * 设置 Tab 点击监听
     *
     * @param onTabClickListener 点击监听
     */
    fun setOnTabClickListener(onTabClickListener: OnTabClickListener?) {
        // A null listener leaves existing click handlers untouched; calling this before buildTab
        // finds no child views, so nothing is attached.
        if (onTabClickListener != null) {
            for (i in 0 until mTabHost.tabWidget.childCount) {
                mTabHost.tabWidget.getChildTabViewAt(i)
                    .setOnClickListener { v ->
                        onTabClickListener.onTabClick(v, i)
                        // The callback runs before the switch, so during it getTabIndex still
                        // returns the previously selected tab.
                        mTabHost.currentTab = i
                    }
            }
        }
    }

    override fun getLayContentId(): Int {
        return R.id.tab_content
    }

    interface OnTabClickListener {
        fun onTabClick(view: View, index: Int)
    }

    companion object {

        /**
         * 设置 Tab 图标和文字
         */
        val tabConfigs: MutableList<IntArray> = mutableListOf(
            intArrayOf(R.string.tab_home, R.mipmap.nfc_home_normal),
            intArrayOf(R.string.tab_card_package, R.mipmap.nfc_package_normal),
            intArrayOf(R.string.tab_history, R.mipmap.nfc_history_normal),
            intArrayOf(R.string.tab_mine, R.mipmap.nfc_mine_normal)
        )

        /**
         * 设置 Tab 页对应的 Fragment
         */
        val fragments: MutableList<Class<*>> = mutableListOf(
            HomeFragment::class.java,
            CardPackageFragment::class.java,
            HistoryFragment::class.java,
            MineFragment::class.java
        )
    }
}
