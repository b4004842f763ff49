/*
 * Marker view state "ComposeViewState", neither a tab nor a nested state, with one shared
 * instance.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ComposeViewState extends ViewState {

    /**
     * While the state manager is locked, ViewStateFragmentCallbacks ignores a resumed fragment
     * whose view state equals this instance. Such a fragment cannot replace the locked state.
     */
    public static final ComposeViewState instance = new ComposeViewState("ComposeViewState", false, false, 6, null);

    public ComposeViewState(String name, boolean tabState, boolean nested, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, tabState, nested, defaultsMask, marker);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ComposeViewState)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1347866423;
    }

    @Override
    public final String toString() {
        return "ComposeViewState";
    }
}
