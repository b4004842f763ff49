/*
 * Keeps a collector on the back-press use case's busy flow whenever the activity is at least
 * started, ignoring each value.
 */
package com.milalia.eptt.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

fun PttActivity.observeInCallScreen() {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            backPressUseCase.isBusy.collect { }
        }
    }
}
