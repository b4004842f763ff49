package com.milalia.eptt.android.fragment

import app.incall.TabItem
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.milalia.eptt.jcommon.Debugger

/**
 * Labels each tab from the TabItem kept for its pager position: its icon and content description.
 * A position without an item keeps a bare tab, and a warning is logged.
 */
class FragTabConfigTabLayMedConfigStrat(
    private val tabDataItems: Map<*, *>,
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val tabItem = tabDataItems[position] as? TabItem
        if (position in 0 until tabDataItems.size) {
            if (tabItem != null) {
                // The icon is resolved with the tab layout's context.
                tab.setIcon(tabItem.icon)
                tab.contentDescription = tabItem.contentDesc
            } else {
                Debugger.w(
                    "TABFRG",
                    "TabLayoutMediator tabDataItems[$position] null tab=[id=${tab.id} pos=${tab.position}] thread=${Thread.currentThread()}",
                )
            }
        } else {
            Debugger.w("TABFRG", "setUpTabLayout invalid tab pos=$position size=${tabDataItems.size} tab=${tabItem?.tabName} ")
        }
    }
}
