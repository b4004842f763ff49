package com.milalia.eptt.android.intents;

import androidx.annotation.Keep;

import markers.ConstructorMarker;

/**
 * Kept by name so shrinking does not rename or strip the event subtypes.
 */
@Keep
public abstract class IntentEvent {
    public IntentEvent(final ConstructorMarker marker) {
        this();
    }

    private IntentEvent() {}
}
