package com.milalia.eptt.android.sdklisteners;

import kotlin.jvm.functions.Function1;

/**
 * A named callback that CallEventListener calls synchronously for each call event.
 */
public final class EventHandler {
    public final String name;
    public final Function1 callback;

    public EventHandler(String name, Function1 callback) {
        this.name = name;
        this.callback = callback;
    }
}
