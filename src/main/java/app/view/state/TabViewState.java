/*
 * Marker view state "TabViewState", built as a tab state (tabState true, nested false) with one
 * shared instance.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TabViewState extends ViewState {

    /**
     * ViewStateFragmentCallbacks skips TabFragment on resume, so that fragment does not install
     * this state there.
     */
    public static final TabViewState instance = new TabViewState("TabViewState", true, false, 4, null);

    public TabViewState(String name, boolean tabState, boolean nested, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, tabState, nested, defaultsMask, marker);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TabViewState)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 33159956;
    }

    @Override
    public final String toString() {
        return "TabViewState";
    }
}
