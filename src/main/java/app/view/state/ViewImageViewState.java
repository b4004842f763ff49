/*
 * Marker view state "ViewImageViewState", with tabState and nested both false and a single shared
 * instance.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ViewImageViewState extends ViewState {

    public static final ViewImageViewState instance = new ViewImageViewState("ViewImageViewState", false, false, 6, null);

    public ViewImageViewState(String name, boolean tabState, boolean nested, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, tabState, nested, defaultsMask, marker);
    }

    @Override
    public final boolean equals(Object o) {
        // Every instance equals every other and the hash is constant, so a new instance behaves
        // exactly like the shared one in comparisons.
        if (this == o) return true;
        if (!(o instanceof ViewImageViewState)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -458928045;
    }

    @Override
    public final String toString() {
        return "ViewImageViewState";
    }
}
