/*
 * Rebuilds the tab layout from each non-null tab config map, logging its entry count first; a null
 * map is only logged as a warning.
 */
package com.milalia.eptt.android.fragment

import app.voice.LogHelper
import com.milalia.eptt.jcommon.Debugger

class TabConfigObserver(
    private val tabFragment: TabFragment
) : (Map<*, *>?) -> Unit {

    override fun invoke(tabIconSize: Map<*, *>?) {
        if (tabIconSize != null) {
            LogHelper.logInfoInt("observeTabConfig : tabIconSize=", tabIconSize.size, "TABFRG")

            tabFragment.setUpTabLayout(tabIconSize)
        } else {
            Debugger.w("TABFRG", "observeTabConfig tabConfig is null")
        }
    }
}
