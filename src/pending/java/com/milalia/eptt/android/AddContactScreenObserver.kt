/*
 * While the activity is started, each back-press event is routed to the navigator's onBackPressed.
 */
package com.milalia.eptt.android

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

@SuppressLint("UnsafeRepeatOnLifecycleDetector")
private suspend fun PttActivity.observeAddContactScreen() {
    // Collection stops below STARTED and restarts on return, so events are not handled while
    // stopped.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        backPressUseCase.events.collect {
            navigator.onBackPressed()
        }
    }
}
