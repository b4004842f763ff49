package com.milalia.eptt.android.sdklisteners.event;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base for call manager events; every event carries a fixed name read through getName.
 */
@Keep
public abstract class CallManagerEvent {
    private CallManagerEvent(String name) {
        this.name = name;
    }

    // The marker argument only tells this constructor apart from the private one.
    public CallManagerEvent(String name, DefaultConstructorMarker marker) {
        this(name);
    }

    public final String getName() {
        return name;
    }
    private final String name;
}
