/*
 * Marker view state named "AboutViewState", built with tabState and nested both false. When a
 * fragment that reports it resumes, ViewStateFragmentCallbacks locks the state manager.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AboutViewState extends ViewState {

    public static final AboutViewState instance = new AboutViewState("AboutViewState", false, false, 6, null);

    public AboutViewState(String name, boolean tabState, boolean nested, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, tabState, nested, defaultsMask, marker);
    }

    @Override
    public final boolean equals(Object o) {
        // Equality is by class alone, so any two instances are equal. This matches the constant
        // hash, so a newly constructed copy still matches instance.
        if (this == o) return true;
        if (!(o instanceof AboutViewState)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -544607524;
    }

    @Override
    public final String toString() {
        return "AboutViewState";
    }
}
