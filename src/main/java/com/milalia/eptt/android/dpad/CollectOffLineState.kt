package com.milalia.eptt.android.dpad

/**
 * Collect our offline state, update appropriate UI bits.
 */
internal suspend fun DpadPttActivity.collectOffLineState() {
    // Suspends while collecting, so it has to run in its own coroutine.
    networkUseCase.onlineState.collect { networkOfflineState ->
        renderOfflineState(networkOfflineState)
    }
}
