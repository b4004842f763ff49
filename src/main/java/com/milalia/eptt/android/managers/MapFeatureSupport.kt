package com.milalia.eptt.android.managers

/**
 * Emits [Feature.MAP] on the feature flow.
 */
suspend fun FeatureManagerListener.notifyMapFeatureSupported() {
    // This may suspend when the flow's buffer is full, delaying the caller.
    featureChanges.emit(Feature.MAP)
}
