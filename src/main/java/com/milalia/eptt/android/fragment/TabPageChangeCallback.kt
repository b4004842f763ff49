package com.milalia.eptt.android.fragment

import androidx.viewpager2.widget.ViewPager2
import com.milalia.eptt.android.managers.ViewPagerManager
import com.milalia.eptt.jcommon.Debugger

/**
 * The tab pager's page callback: the page shown becomes the pager manager's visible page, and
 * the app's view state follows the tab's view state when it has one.
 */
class TabPageChangeCallback(private val tabFragment: TabFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        Debugger.i("TABFRG", "onPageSelected position=$position")
        (tabFragment.vpm as ViewPagerManager).currentVisibleView = position
        val viewState = tabFragment.tabViewModel.viewStateAt(position) ?: return
        if (tabFragment.viewStateMng.currentState != viewState) {
            tabFragment.viewStateMng.changeViewState(viewState)
        }
    }
}
