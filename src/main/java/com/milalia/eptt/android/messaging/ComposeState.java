/*
 * Abstract base for named compose states. Each subclass passes a fixed name through the private
 * constructor, and getName returns it.
 */
package com.milalia.eptt.android.messaging;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public abstract class ComposeState {
    private final String name;

    private ComposeState(String name) {
        this.name = name;
    }

    public /* synthetic */ ComposeState(String name, DefaultConstructorMarker constructorMarker) {
        this(name);
    }

    public final String getName() {
        return this.name;
    }
}
