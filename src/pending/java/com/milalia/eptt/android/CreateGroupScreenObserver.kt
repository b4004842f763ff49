/*
 * Routes each back-press event to the navigator's onBackPressed whenever the activity is at least
 * started.
 */
package com.milalia.eptt.android

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

@SuppressLint("UnsafeRepeatOnLifecycleDetector")
private suspend fun PttActivity.observeCreateGroupScreen() {
    // Leaving STARTED cancels the collection; reaching STARTED again begins a fresh one, so back
    // presses are ignored while stopped.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        backPressUseCase.events.collect {
            navigator.onBackPressed()
        }
    }
}
