/*
 * Marker view state "CallDetailViewState", built as a tab state (tabState true, nested false). A
 * resuming fragment that provides it therefore unlocks the state manager.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CallDetailViewState extends ViewState {

    /**
     * ViewStateFragmentCallbacks also stores this instance as the return target whenever
     * isFeatureEnabled(23) is false and the configuration is active.
     */
    public static final CallDetailViewState instance = new CallDetailViewState("CallDetailViewState", true, false, 4, null);

    public CallDetailViewState(String name, boolean tabState, boolean nested, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, tabState, nested, defaultsMask, marker);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CallDetailViewState)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -195966848;
    }

    @Override
    public final String toString() {
        return "CallDetailViewState";
    }
}
