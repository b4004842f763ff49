package com.milalia.eptt.android.navigation

import androidx.fragment.app.FragmentActivity
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt
import com.milalia.eptt.android.viewState.ViewState
import screenlayout.OrientationController2

/**
 * The touch screens' navigator (BaseFragment.navigator). The off-tab screens (compose, image
 * viewer, playback, add contact, create group, ...) are opened and closed through the screen
 * layout controller, which shows them over the tabs in portrait and in the right pane of the split
 * landscape layout; the fragment back stack of [activity] holds them.
 */
class Navigator(
    private val activity: FragmentActivity?,
    private val orientationManager: OrientationController2,
) {

    /** True while one pane holds the screens (portrait), false in the split landscape layout. */
    fun isSinglePane(): Boolean = orientationManager.isPortraitActive()

    /**
     * Opens the screen of [viewState]. [needHidePager] hides the tab pager behind it; [alwaysUpdate]
     * opens it again when it is already shown (the callers pass whether its content changed).
     */
    fun navigate(viewState: ViewState, needHidePager: Boolean, alwaysUpdate: Boolean) {
        orientationManager.showRightFragment(viewState, needHidePager, alwaysUpdate)
    }

    fun showViewState(viewState: ViewState, needHidePager: Boolean, alwaysUpdate: Boolean) {
        navigate(viewState, needHidePager, alwaysUpdate)
    }

    /** Closes the screen on top; [fromOffTab] also tells the activity that tab navigation resumes. */
    fun navigateBack(fromOffTab: Boolean) {
        orientationManager.popRightFragment(fromOffTab)
    }

    fun onBackPressed() {
        navigateBack(true)
    }

    /** Closes a nested settings screen, the top entry of the back stack. */
    fun closeNestedSetting(updateNavigation: Boolean) {
        activity?.let { FragmentActivityExtKt.popFragmentAndNavBack(it, false, updateNavigation) }
    }

    /** Closes every off-tab screen, so the next one opens from the tabs. */
    fun reset() {
        orientationManager.hideRightFragments()
        activity?.let { FragmentActivityExtKt.popAllFragments(it) }
    }
}
