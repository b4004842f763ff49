package com.milalia.eptt.android.sdklisteners.event;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base for chat voice events; it carries no state of its own.
 */
@Keep
public abstract class ESChatVoiceEvent {
    private ESChatVoiceEvent() {}
    // The marker argument only tells this constructor apart from the private one.
    public ESChatVoiceEvent(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
