/*
 * Abstract base type that IntentEventListener.dispatchEvent accepts, so each dispatched event
 * extends it.
 */
package com.milalia.eptt.android.intents;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public abstract class IntentEvent {
    public IntentEvent(final DefaultConstructorMarker marker) {
        this();
    }

    protected IntentEvent() {}
}
