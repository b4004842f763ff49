/*
 * Logs each off-tab navigation flag and resets the fragment's tabs when it is true.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.jcommon.Debugger

class OffTabNavigationObserver(
    private val tabFragment: TabFragment
) : (Boolean?) -> Unit {

    override fun invoke(offTabNavigation: Boolean?) {
        Debugger.i(
            "FRAGCONFIG",
            "processOffTabNavigation offTabNavigation=$offTabNavigation"
        )

        // A false flag does nothing beyond logging; a null flag throws after being logged.
        if (offTabNavigation!!) {
            tabFragment.resetTabs()
        }
    }
}
