/*
 * Marker view state "SplashViewState", neither a tab nor a nested state, with class-based equality
 * and a constant hash.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SplashViewState extends ViewState {

    /**
     * ViewStateFragmentCallbacks excludes SplashFragment from resume handling, so that fragment
     * does not set this state there.
     */
    public static final SplashViewState instance = new SplashViewState("SplashViewState", false, false, 6, null);

    public SplashViewState(String name, boolean tabState, boolean nested, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, tabState, nested, defaultsMask, marker);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SplashViewState)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 302269160;
    }

    @Override
    public final String toString() {
        return "SplashViewState";
    }
}
