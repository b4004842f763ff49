/*
 * Sets the toolbar title from each tab title emission, combined with the current subtitle through
 * resolveSubtitleToDestination in every pane mode.
 */
package com.milalia.eptt.android.fragment

import com.milalia.eptt.jcommon.Debugger

class TabTitleObserver(
    private val tabFragment: TabFragment
) : (String?) -> Unit {

    override fun invoke(tabTitle: String?) {
        // Exceptions are logged as warnings and not rethrown, leaving the previous toolbar title
        // in place.
        try {
            tabFragment.apply {
                Debugger.i("TABFRG", "tabTitle=$tabTitle")

                val resolvedTitle = tabFragment.resolveSubtitleToDestination(
                    tabTitle,
                    tabViewModel.tabSubTitle.value
                )

                tabBinder.toolbar.setTitle(resolvedTitle)
            }
        } catch (e: Exception) {
            Debugger.w("TABFRG", "tabTitleEvent exception", e)
        }
    }
}
