/*
 * Stateless abstract base for message-list states. Subclasses reach its private constructor
 * through the marker constructor.
 */
package com.milalia.eptt.android.messaging;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public abstract class MessageListState {
    private MessageListState() {
    }

    public /* synthetic */ MessageListState(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
