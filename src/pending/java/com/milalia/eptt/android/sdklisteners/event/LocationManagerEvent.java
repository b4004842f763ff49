package com.milalia.eptt.android.sdklisteners.event;

import androidx.annotation.Keep;

import internal.ConstructorMarker;

/**
 * Base for location manager events; it carries no state of its own.
 */
@Keep
public abstract class LocationManagerEvent {
    private LocationManagerEvent() {}
    // The marker argument only tells this constructor apart from the private one.
    public LocationManagerEvent(ConstructorMarker constructorMarker) {
        this();
    }

}
