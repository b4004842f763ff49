/*
 * Routes the initial app state to a setup step. Password entry and server address configuration
 * start the setup view model in the matching view state.
 */
package com.milalia.eptt.android.dpad

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.dpad2.DpadEventCollector

/**
 * Collects the [InitViewModel] init state while [DpadPttActivity] is at least started
 */
private suspend fun DpadPttActivity.setupInitState() {
    initViewModel.initStateFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect(DpadEventCollector { initState ->
        when (initState) {
            InitViewModel.InitState.ENTER_PASSWORD -> {
                setupViewModel.setStateAndStart(SetupViewModel.SetupState.VIEW_PASSWORD)
            }
            InitViewModel.InitState.CONFIGURE_SERVER_ADDR -> {
                setupViewModel.setStateAndStart(SetupViewModel.SetupState.VIEW_SETTINGS)
            }
            InitViewModel.InitState.CONFIGURE_DEVICE_ADDR -> {
                // Unlike the other two states, a device address to configure skips the setup view
                // model and calls setup on the activity directly.
                setup()
            }
        }
    })
}
