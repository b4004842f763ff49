package com.milalia.eptt.android.fragment

import app.view.state.ViewStateListener
import com.milalia.eptt.android.viewState.ViewState

/**
 * The tab screen's view state listener: the toolbar title depends on the view state (the map and
 * call detail states prefix the subtitle), so it is drawn again on the main thread.
 */
class ViewStateChangedCallback(private val tabFragment: TabFragment) : ViewStateListener {

    override fun onStateChanged(oldState: ViewState, newState: ViewState) {
        tabFragment.mainHandler.post {
            if (tabFragment.view != null) {
                TabTitleObserver(tabFragment).invoke(tabFragment.tabViewModel.tabTitle.value)
            }
        }
    }
}
