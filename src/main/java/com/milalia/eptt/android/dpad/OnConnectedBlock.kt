/*
 * Finishes the connect step against the core service. A sign-in goes to the start screen and sets
 * up the drawer. Any other connect resumes the screen saved in the pending-intent state, and both
 * branches need a configuration.
 */
package com.milalia.eptt.android.dpad

import com.milalia.eptt.android.dpad.navigation.ESChatNavigationGraph
import com.milalia.eptt.android.navigation.ESChatNavigation
import com.milalia.eptt.android.service.CoreServiceManager
import com.milalia.eptt.jcommon.Debugger
import app.nav.PendingIntentNav

class OnConnectedBlock(private val service: CoreServiceManager, private val viewModel: DpadPttActivityViewModel, private val signingIn: Boolean, private val state: PendingIntentNav?) {
    suspend fun invokeSuspend() {
        val config = service.getConfiguration();
        // With no configuration, all navigation is skipped, but the dialog and network steps below
        // still run.
        if (config != null) {
            if (signingIn) {
                Debugger.i("DPAVM", "onConnected: app sign in event")
                viewModel.navigation.printState()
                ESChatNavigationGraph.navigateToStartScreen(viewModel.navigationGraph, config, null, "on bind with service", 2);
                viewModel.toolbarController.setupDrawer(config)
            } else {
                Debugger.i("DPAVM", "onConnected not a sign event")
                ESChatNavigation.resumeDesiredScreen(viewModel.navigation, state, null, 2);
            }
        }
        viewModel.dialogFactory.dismissDialog("SIGNING_IN")
        // A null uiHandler skips the offline banner through the safe call.
        if (!viewModel.networkUseCase.isConnected()) {
            (viewModel.uiHandler as DpadPttActivity?)?.showNetworkOffline(11, true)
        }
    }
}
