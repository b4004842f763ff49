/*
 * Clears the pending default-view flag, then sends the navigation graph to its start screen with
 * no configuration, tagged navigateToActivationScreen.
 */
package com.milalia.eptt.android.dpad

import com.milalia.eptt.android.dpad.navigation.ESChatNavigationGraph

class NavigateToActivationScreenBlock(private val viewModel: DpadPttActivityViewModel) {
    fun invokeSuspend() {
        viewModel.navigation.defaultViewPending = false
        ESChatNavigationGraph.navigateToStartScreen(viewModel.navigationGraph, null, null, "navigateToActivationScreen", 3);
    }
}
