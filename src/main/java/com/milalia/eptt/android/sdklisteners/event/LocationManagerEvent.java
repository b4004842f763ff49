package com.milalia.eptt.android.sdklisteners.event;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base for location manager events; it carries no state of its own.
 */
@Keep
public abstract class LocationManagerEvent {
    private LocationManagerEvent() {}
    // The marker argument only tells this constructor apart from the private one.
    public LocationManagerEvent(DefaultConstructorMarker constructorMarker) {
        this();
    }

}
