package com.milalia.eptt.android.sdklisteners.event;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base for channel selector events; each instance holds one name that never changes after
 * construction.
 */
@Keep
public abstract class ChannelSelectorEvent {
    private ChannelSelectorEvent(String name) {
        this.name = name;
    }

    // The marker argument only tells this constructor apart from the private one.
    public ChannelSelectorEvent(String name, DefaultConstructorMarker marker) {
        this(name);
    }

    public final String getName() {
        return name;
    }
    private final String name;
}
