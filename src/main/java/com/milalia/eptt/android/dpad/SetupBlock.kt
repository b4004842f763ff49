/*
 * Prepares the D-pad view model. It queues the sign-in setup on the main dispatcher and falls back
 * to the activation screen when no configuration exists. It hands the bound service's
 * configuration to the UI listener, registers the configuration use case as its manager's
 * listener, and reports core status through onConnected when a core service is bound.
 */
package com.milalia.eptt.android.dpad

import app.injection.ServiceBindingManager
import app.network.ConfigurationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SetupBlock(private val viewModel: DpadPttActivityViewModel) {
    operator fun invoke() {
        // Launched on Dispatchers.Main, so it is dispatched rather than run inline and may finish
        // after the steps below.
        viewModel.launch(Dispatchers.Main) { SetupSignInBlock(viewModel).invokeSuspend() }
        if (!DpadPttActivityViewModel.hasConfiguration()) {
            viewModel.navigateToActivationScreen()
        }
        // When the binding is absent, the UI listener is given a null configuration.
        val configuration = if (ServiceBindingManager.bound) ServiceBindingManager.binder?.service?.coreManager?.getConfiguration() else null
        viewModel.eschatEventListener.setConfigToUi(configuration)
        val configurationUseCase = viewModel.configurationUseCase
        configurationUseCase.configurationManager.configListener = configurationUseCase
        if (ServiceBindingManager.bound) {
            val binding = ServiceBindingManager.binder
            if (binding != null) {
                val coreService = binding.service.coreManager
                if (coreService != null) {
                    viewModel.onConnected(coreService.isCoreOnline(), ConfigurationUseCase.isAudioActive(true), null)
                }
            }
        }
    }
}
