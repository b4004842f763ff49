/*
 * Marker view state "AutoCallTesterViewState", built with nested set and tabState clear.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AutoCallTesterViewState extends ViewState {

    /**
     * Because it is nested, a fragment providing it can still take over while the manager is
     * locked. Destroying that fragment's view switches the manager to the settings state.
     */
    public static final AutoCallTesterViewState instance = new AutoCallTesterViewState("AutoCallTesterViewState", false, true, 2, null);

    public AutoCallTesterViewState(String name, boolean tabState, boolean nested, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, tabState, nested, defaultsMask, marker);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AutoCallTesterViewState)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -385575901;
    }

    @Override
    public final String toString() {
        return "AutoCallTesterViewState";
    }
}
