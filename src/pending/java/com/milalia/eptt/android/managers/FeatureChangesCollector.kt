package com.milalia.eptt.android.managers

import com.milalia.eptt.jcommon.Debugger

suspend fun FeatureManagerListener.collectFeatureChanges() {
    Debugger.i("EVL", "collect FML")
    // Only link-down events act, and each repeat clears and resets again.
    eventListener.eventFlow.collect { linkEstablished ->
        if (!linkEstablished) {
            // The link is not established, so clean up
            clearPresenceInfoPerSession()
            setFeatures(annotationSet = null)
        }
    }
}
