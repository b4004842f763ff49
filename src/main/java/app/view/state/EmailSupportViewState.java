/*
 * Marker view state "EmailSupportViewState", neither a tab nor a nested state. Resuming a fragment
 * that provides it locks the state manager.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmailSupportViewState extends ViewState {

    /**
     * When that fragment's view is destroyed, the manager unlocks and returns to the recorded
     * previous state, if one exists.
     */
    public static final EmailSupportViewState instance = new EmailSupportViewState("EmailSupportViewState", false, false, 6, null);

    public EmailSupportViewState(String name, boolean tabState, boolean nested, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, tabState, nested, defaultsMask, marker);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EmailSupportViewState)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 250680316;
    }

    @Override
    public final String toString() {
        return "EmailSupportViewState";
    }
}
