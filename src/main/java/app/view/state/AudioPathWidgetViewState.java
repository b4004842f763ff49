/*
 * Marker view state "AudioPathWidgetViewState", neither a tab nor a nested state, held in one
 * shared instance with class-based equality.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AudioPathWidgetViewState extends ViewState {

    /**
     * ViewStateFragmentCallbacks skips AudioPathWidgetFragment on resume, so that fragment's
     * resume does not install this state there.
     */
    public static final AudioPathWidgetViewState instance = new AudioPathWidgetViewState("AudioPathWidgetViewState", false, false, 6, null);

    public AudioPathWidgetViewState(String name, boolean tabState, boolean nested, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, tabState, nested, defaultsMask, marker);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AudioPathWidgetViewState)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -84285654;
    }

    @Override
    public final String toString() {
        return "AudioPathWidgetViewState";
    }
}
