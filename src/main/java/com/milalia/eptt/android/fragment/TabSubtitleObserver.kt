/*
 * Sets the toolbar title from each subtitle emission; in single-pane layout the subtitle is first
 * combined with the current tab title through resolveSubtitleToDestination, otherwise shown as is.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.jcommon.Debugger

class TabSubtitleObserver(
    private val tabFragment: TabFragment
) : (String?) -> Unit {

    override fun invoke(tabSubtitle: String?) {
        try {
            val tvTabTitle = tabFragment.tabBinder.toolbar
            var resultTitle = tabSubtitle

            if (tabFragment.navigator.isSinglePane()) {
                Debugger.i("TABFRG", "tabSubtitle=$tabSubtitle")
                resultTitle = tabFragment.resolveSubtitleToDestination(
                    tabFragment.tabViewModel.tabTitle.value,
                    tabSubtitle
                )
            }

            tvTabTitle.setTitle(resultTitle)
        } catch (e: Exception) {
            Debugger.w("TABFRG", "tabSubtitleEvent exception", e)
        }
    }
}
