/*
 * Marker view state "CreateGroupViewState", with tabState and nested both false, used through its
 * single shared instance.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CreateGroupViewState extends ViewState {

    public static final CreateGroupViewState instance = new CreateGroupViewState("CreateGroupViewState", false, false, 6, null);

    public CreateGroupViewState(String name, boolean tabState, boolean nested, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, tabState, nested, defaultsMask, marker);
    }

    @Override
    public final boolean equals(Object o) {
        // Any two instances are equal and hash to the same constant, so which object a caller
        // holds never matters.
        if (this == o) return true;
        if (!(o instanceof CreateGroupViewState)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 814637702;
    }

    @Override
    public final String toString() {
        return "CreateGroupViewState";
    }
}
