/*
 * Abstract base for the floor states held in the PTT button's state flow; the marker constructor
 * only delegates to the private one.
 */
package com.milalia.eptt.android.pttbutton;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public abstract class CallFloorState {
    private CallFloorState() {
    }

    public CallFloorState(DefaultConstructorMarker marker) {
        this();
    }
}
