/*
 * Base type for the app's view states. Each state carries a name, a tab flag and a nested flag,
 * all fixed at construction and read through getters. Subclasses reach the private constructor
 * through the two public ones, and the masked form lets a subclass leave either flag at its false
 * default.
 */
package com.milalia.eptt.android.viewState;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public abstract class ViewState {
    private final String name;
    private final boolean tabState;
    private final boolean nested;

    private ViewState(String name, boolean tabState, boolean nested) {
        this.name = name;
        this.tabState = tabState;
        this.nested = nested;
    }

    // Bits 2 and 4 of the mask make tabState and nested fall back to false.
    public ViewState(String name, boolean tabState, boolean nested, int mask, DefaultConstructorMarker constructorMarker) {
        // For example, mask 6 with tabState true and nested true gives a state with both flags
        // false; mask 0 keeps both arguments as passed.
        this(name, (mask & 2) != 0 ? false : tabState, (mask & 4) != 0 ? false : nested, null);
    }

    public ViewState(String name, boolean tabState, boolean nested, DefaultConstructorMarker constructorMarker) {
        this(name, tabState, nested);
    }

    public final String getName() { return name; }

    public final boolean getTabState() { return tabState; }

    public final boolean getNested() { return nested; }
}
