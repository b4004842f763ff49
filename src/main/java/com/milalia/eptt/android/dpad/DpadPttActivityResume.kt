package com.milalia.eptt.android.dpad

import androidx.lifecycle.asFlow
import app.network.ConfigurationUseCase
import com.milalia.eptt.android.viewmodel.InitViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.map

/** The session use case the D-pad screen reads the activation status from. */
internal val DpadPttActivity.sessionUseCase: ConfigurationUseCase
    get() = configurationUseCase

/**
 * Whether a sign-in runs: true once the init state turns ACTIVATING, false when it leaves that
 * state (nothing is emitted before the first sign-in).
 */
internal val InitViewModel.signingIn: Flow<Boolean>
    get() = publicState.asFlow()
        .map { it.state == InitViewModel.InitState.State.ACTIVATING }
        .distinctUntilChanged()
        .dropWhile { !it }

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
