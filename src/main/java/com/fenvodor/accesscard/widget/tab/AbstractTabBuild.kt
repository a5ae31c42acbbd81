/*
 * Builds fragment tabs on a StableFragmentTabHost from subclass-supplied tab config entries,
 * fragment classes, a content container id and a per-tab view. buildTab must run before the other
 * methods are useful; it pairs config entry i with fragment class i and uses the label string as
 * the tab tag, which getTabFragment later resolves through the FragmentManager.
 */
package com.fenvodor.accesscard.widget.tab

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TabHost
import android.widget.TabHost.TabSpec
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Fragment Tab
 */
abstract class AbstractTabBuild(
    protected var mTabHost: StableFragmentTabHost,
    protected var mFragmentManager: FragmentManager, protected var mContext: Context
) {

    /**
     * 获取所有 Fragment
     */
    protected abstract fun getFragments(): Array<Class<*>>

    /**
     * 获得 Fragment 显示的 Layout ID
     */
    protected abstract fun getLayContentId(): Int

    /**
     * 获得 Tab 配置列表，标签字符串和 Drawable
     */
    protected abstract fun getTabConfig(): Array<IntArray>

    /**
     * 获得 Tab 元素的 View
     *
     * @param tabName 标签字符串资源
     * @param iconRes 图标资源
     */
    protected abstract fun getTabView(tabName: Int, iconRes: Int): View

    /**
     * 构建 Fragment Tab
     */
    fun buildTab() {
        mTabHost.setup(mTabHost.context, mFragmentManager, getLayContentId())
        for (i in getTabConfig().indices) {
            // Entry [0] is a string resource for the label and [1] a drawable resource;
            // getFragments must return at least as many classes as there are config entries, or
            // indexing fails.
            val view: View = getTabView(
                getTabConfig()[i][0],
                getTabConfig()[i][1]
            )
            val spec: TabSpec = mTabHost.newTabSpec(mContext.getString(getTabConfig()[i][0]))
                .setIndicator(view)
            mTabHost.addTab(spec, getFragments()[i], null)
        }
        mTabHost.tabWidget.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE)
    }

    /**
     * 获取当前的 Tab 位置
     */
    fun getTabIndex(): Int {
        return mTabHost.currentTab
    }

    /**
     * 设置TabIndex
     * @param tabIndex
     */
    fun setTabIndex(tabIndex: Int) = mTabHost.setCurrentTab(tabIndex)

    fun getTabCount(): Int {
        return mTabHost.tabWidget.tabCount
    }

    fun getTabFragment(tabIndex: Int): Fragment? {
        // Throws for an index outside the config, and returns null if the manager holds no
        // fragment under that label tag.
        val tag: String = mContext.getString(getTabConfig()[tabIndex][0])
        return mFragmentManager.findFragmentByTag(tag)
    }

    /**
     * 设置切换监听器
     */
    fun setOnTabChangeListener(onTabChangeListener: TabHost.OnTabChangeListener){
        mTabHost.setOnTabChangedListener(onTabChangeListener)
    }
}
