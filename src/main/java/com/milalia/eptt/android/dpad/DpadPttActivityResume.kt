package com.milalia.eptt.android.dpad

import app.network.ConfigurationUseCase

/** The session use case the D-pad screen reads the activation status from. */
internal val DpadPttActivity.sessionUseCase: ConfigurationUseCase
    get() = configurationUseCase

/** On resume: the volume keys follow the stream of the current call state. */
internal fun DpadPttActivity.onResumeAlertShowingEffect() {
    volumeControlStream = ConfigurationUseCase.getCallState()
}

/** The toolbar follows the screen shown: screens that hide it hide it when they are reached. */
internal fun DpadPttActivity.setActionBarVisibilityController() {
    navigation.navController?.addOnDestinationChangedListener { _, _, _ ->
        navigation.currentScreen?.let { viewModel.toolbarVisible.value = !it.hideToolbar }
    }
}

/** At the end of each resume the activity is ready: the init view model lets its registered-state work run. */
internal fun DpadPttActivity.notifyAppReadyEffect() {
    initViewModel.setReady(true)
}
