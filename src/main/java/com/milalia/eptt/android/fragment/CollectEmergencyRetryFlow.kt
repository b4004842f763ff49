package com.milalia.eptt.android.fragment

import kotlinx.coroutines.flow.distinctUntilChanged

@Suppress("DEPRECATION")
suspend fun TabFragment.collectEmergencyRetryFlow() {
    // distinctUntilChanged drops repeated values, so the same state never stacks a second
    // snackbar.
    emergencyUseCase.emergencyRetryFlow.distinctUntilChanged().collect { showOffLineEmgSnackBar ->
        redisplayEmergencySnackBar(showOffLineEmgSnackBar)
    }
}

/** The emergency offline flag (set when an emergency call ends offline); true asks for the retry snackbar. */
private val com.milalia.eptt.android.domain.emergency.EmergencyUseCase.emergencyRetryFlow: kotlinx.coroutines.flow.Flow<Boolean>
    get() = offlineState
