/*
 * Each emission navigates to the pager position tabViewModel returns for 4, whether the flag is
 * true or false.
 */
package com.milalia.eptt.android.fragment

class NavToRecentListAfterCallEndsObserver(
    private val tabFragment: TabFragment
) : (Boolean) -> Unit {

    override fun invoke(navToRecentListAfterCallEnds: Boolean) {
        tabFragment.navigateToPosition(
            viewPagerPos = tabFragment.tabViewModel.viewPagerPosition(4)
        )
    }
}
