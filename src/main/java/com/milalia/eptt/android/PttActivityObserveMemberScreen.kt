package com.milalia.eptt.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun PttActivity.observeMemberScreen() {
    // The collector is cancelled when the activity stops and restarted on each start.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collects only while the activity is at least started
        backPressUseCase.isDialogShown.collect(PttActivityCollector(this@observeMemberScreen, 7))
    }
}
