package com.milalia.eptt.android.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun TabFragment.collectEmergencyRetryState() =
    // observe restart to rebind offline snackbar
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectEmergencyRetryFlow()
    }
