/*
 * Extension that asks the tab view model to load its initial state.
 */
package com.milalia.eptt.android.fragment

internal suspend fun TabFragment.runViewCreatedTask() {
    tabViewModel.loadInitialState()
}
