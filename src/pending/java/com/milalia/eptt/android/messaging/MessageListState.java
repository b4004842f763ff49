package com.milalia.eptt.android.messaging;

import androidx.annotation.Keep;

import runtime.ConstructorMarker;

/**
 * Instances exist only through subclasses; the constructor cannot be called from outside.
 */
@Keep
public abstract class MessageListState {
    private MessageListState() {
    }

    public /* synthetic */ MessageListState(ConstructorMarker constructorMarker) {
        this();
    }
}
