/*
 * Hosts the tabbed home screen. On creation it makes the status bar translucent, registers itself
 * as the view model's action target, and builds the tabs once through HomeTabBuild. Every change
 * of tab, whether from a tap or from changeTab called by the view model, goes through the
 * tab-change listener. That listener tints the new tab's icon, clears the tint on the one stored
 * in mPreTabIndex, and then stores the new index. Tapping the tab that is already selected posts a
 * TabDoubleClickEvent on the default EventBus instead.
 */
package com.fenvodor.accesscard.module.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import com.welsalia.base.util.IntentStarter
import com.fenvodor.accesscard.R
import com.fenvodor.accesscard.data.event.TabDoubleClickEvent
import com.fenvodor.accesscard.databinding.FragmentTabHomeBinding
import com.fenvodor.accesscard.module.base.MYBaseActivity
import com.fenvodor.accesscard.widget.tab.HomeTabBuild
import com.fenvodor.accesscard.widget.tab.SimpleMenuItem
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * 主activity 装载着 fragment ， 适用于多 tab 布局
 */
class HomeTabActivity : MYBaseActivity<FragmentTabHomeBinding, HomeTabViewModel>(),
    HomeTabViewModel.ViewModelAction {

    override val mViewModel by viewModel<HomeTabViewModel>()
    /**
     * Created in initTab and kept, so that a second call reuses it instead of building the tabs
     * again.
     */
    private var mHomeTabBuild: HomeTabBuild? = null
    /**
     * Index of the last tinted tab. The change listener reads it to know which icon to clear, then
     * overwrites it. It is 0 until the first change.
     */
    private var mPreTabIndex = 0


    override fun onActivityCreated(savedInstanceState: Bundle?) {

        //半透明沉浸式状态栏
        QMUIStatusBarHelper.translucent(this)

        mViewBinding.lifecycleOwner = this
        // Must be set before any ChangeTabEvent arrives, because the view model drops events while
        // its action is null.
        mViewModel.setViewModelAction(this)

        initTab()
    }

    /**
     * 初始化 tab
     */
    private fun initTab() {
        // Ensures the builder, its tabs and both listeners are created only once.
        if (mHomeTabBuild == null) {
            HomeTabBuild(
                mViewBinding.tabhost,
                supportFragmentManager,
                this
            ).also {
                it.buildTab()
                it.setOnTabChangeListener { tabId: String ->
                    Timber.d("onTabChanged() called with: tabId = [$tabId]")
                    //更改选中颜色
                    val newIndex = mViewBinding.tabhost.currentTab
                    // Example: moving from tab 0 to tab 2 tints tab 2 and clears the tint on tab
                    // 0.
                    changeTabColor(newIndex, mPreTabIndex)
                    mPreTabIndex = newIndex
                }

                it.setOnTabClickListener(object : HomeTabBuild.OnTabClickListener {
                    //tab被点击
                    override fun onTabClick(view: View, index: Int) {
                        //被点击的 当前已经被选中的tab
                        if (mViewBinding.tabhost.currentTab == index)
                            // Only a tap on the tab that is already current posts this event; a
                            // tap on any other tab is handled by the change listener.
                            EventBus.getDefault().post(TabDoubleClickEvent(index))
                    }
                })

            }.also {
                mHomeTabBuild = it
            }

        }
        //设置选中的 tab的颜色
        mHomeTabBuild!!.also { build ->
            for (i in 0 until build.getTabCount()) {
                // Each pass tints the current tab and clears the tint on index i. For example,
                // with three tabs and current tab 1, the passes for 0 and 2 clear those icons, and
                // the pass for 1 only tints.
                changeTabColor(mViewBinding.tabhost.currentTab, i)
            }
        }

    }

    /**
     * 更改tab的 icon 颜色：选中的着色，之前选中的恢复
     */
    private fun changeTabColor(currentIndex: Int, preIndex: Int) {
        // The selected tab is tinted first. When both indexes are equal, nothing is cleared, so
        // the icon stays tinted.
        changeTabColorImpl(currentIndex, true)
        if (currentIndex != preIndex) {
            changeTabColorImpl(preIndex, false)
        }
    }

    /**
     * 更改 tab 的 icon 颜色
     */
    private fun changeTabColorImpl(index: Int, select: Boolean) {
        val tabView = mViewBinding.tabhost.tabWidget.getChildTabViewAt(index)
        val icon = tabView.findViewById<SimpleMenuItem>(R.id.ivTabIcon)
        // Index 0 of compoundDrawables is the drawable at the left edge. Only that icon is tinted.
        val iconDrawable = icon.compoundDrawables[0] //把drawable提出来单独处理着色
        if (select) {
            DrawableCompat.setTint(
                iconDrawable,
                resources.getColor(R.color.tab_select)
            ) //再设置到它，就会染色/着色了
        } else {
            // A null tint list removes the tint, so the drawable shows its own colours again.
            DrawableCompat.setTintList(iconDrawable, null)
        }
    }

    override fun isSupportToolbar(): Boolean {
        return false
    }

    companion object {
        /**
         * CLEAR_TOP together with SINGLE_TOP brings an existing instance to the front and finishes
         * the activities above it, instead of stacking a new copy.
         */
        fun start(any: Any) {
            IntentStarter.create(any).withFlag(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            ).startActivity(HomeTabActivity::class.java)
        }
    }

    override fun changeTab(position: Int) {
        // Setting currentTab triggers the change listener set up in initTab, so the icon tints
        // update the same way as after a tap.
        mViewBinding.tabhost.currentTab = position
    }

}
