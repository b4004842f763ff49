package com.milalia.eptt.android.fragment

import androidx.viewpager2.widget.ViewPager2
import com.milalia.eptt.jcommon.Debugger

/**
 * The tab pager's page callback: the view state follows the page shown (swiping is off, so pages
 * change through navigateToPosition and tab clicks).
 */
class TabPageChangeCallback(
    private val tabFragment: TabFragment,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val viewState = tabFragment.tabViewModel.viewStateAt(position)
        Debugger.i("TABFRG", "onPageSelected position=$position viewState=${viewState?.name}")
        if (viewState != null) {
            tabFragment.viewStateMng.changeViewState(viewState)
        }
    }
}
