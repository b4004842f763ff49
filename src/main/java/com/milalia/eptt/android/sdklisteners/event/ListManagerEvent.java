package com.milalia.eptt.android.sdklisteners.event;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base for list manager events; it carries no state of its own.
 */
@Keep
public abstract class ListManagerEvent {
    private ListManagerEvent() {}
    // The marker argument only tells this constructor apart from the private one.
    public ListManagerEvent(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
