/*
 * Marker view state named "ActivationViewState", with tabState and nested both false. It carries
 * no fields of its own, so callers use one shared instance.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ActivationViewState extends ViewState {

    public static final ActivationViewState instance = new ActivationViewState("ActivationViewState", false, false, 6, null);

    public ActivationViewState(String name, boolean tabState, boolean nested, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, tabState, nested, defaultsMask, marker);
    }

    @Override
    public final boolean equals(Object o) {
        // Every ActivationViewState equals every other, and hashCode returns one constant, so the
        // two agree when instances are used as map keys.
        if (this == o) return true;
        if (!(o instanceof ActivationViewState)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1805252505;
    }

    @Override
    public final String toString() {
        return "ActivationViewState";
    }
}
