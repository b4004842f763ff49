/*
 * Marker view state "UnknownViewState", neither a tab nor a nested state, with class-based
 * equality.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnknownViewState extends ViewState {

    /**
     * ViewStateFragmentCallbacks installs this as the fallback when a resumed fragment provides no
     * view state and is not a settings fragment.
     */
    public static final UnknownViewState instance = new UnknownViewState("UnknownViewState", false, false, 6, null);

    public UnknownViewState(String name, boolean tabState, boolean nested, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, tabState, nested, defaultsMask, marker);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UnknownViewState)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 472064895;
    }

    @Override
    public final String toString() {
        return "UnknownViewState";
    }
}
