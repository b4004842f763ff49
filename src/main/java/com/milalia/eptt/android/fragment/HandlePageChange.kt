package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.viewState.ViewState
import com.milalia.eptt.jcommon.Debugger

/**
 * A tab asked for from outside the tab bar (an intent, a menu action): the pager moves to
 * [position] and, when the tab has a view state, the app's view state follows it.
 */
fun handlePageChange(tabFragment: TabFragment, position: Int, viewState: ViewState?) {
    Debugger.i("TABFRG", "handlePageChange position=$position viewState=${viewState?.name}")
    tabFragment.navigateToPosition(position)
    if (viewState != null) {
        tabFragment.viewStateMng.changeViewState(viewState)
    }
}
