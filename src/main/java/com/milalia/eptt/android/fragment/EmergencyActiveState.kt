package com.milalia.eptt.android.fragment

import com.milalia.eptt.android.domain.emergency.EmergencyUseCase
import kotlinx.coroutines.flow.StateFlow

/**
 * True while an emergency started offline waits for its retry (the use case's offline state): the
 * emergency button then ends it, as EmergencyLongPressListener's cancel branch does.
 */
val EmergencyUseCase.emergencyActive: StateFlow<Boolean>
    get() = offlineState
