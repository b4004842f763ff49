/*
 * Marker view state "AddContactToGroupViewState", neither a tab nor a nested state. When a
 * fragment providing it resumes, the state manager normally records the current state as the one
 * to return to.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AddContactToGroupViewState extends ViewState {

    public static final AddContactToGroupViewState instance = new AddContactToGroupViewState("AddContactToGroupViewState", false, false, 6, null);

    public AddContactToGroupViewState(String name, boolean tabState, boolean nested, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, tabState, nested, defaultsMask, marker);
    }

    @Override
    public final boolean equals(Object o) {
        // Equality is by class only: the shared instance and any other instance compare equal and
        // have the same constant hash.
        if (this == o) return true;
        if (!(o instanceof AddContactToGroupViewState)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 923829860;
    }

    @Override
    public final String toString() {
        return "AddContactToGroupViewState";
    }
}
