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
