/*
 * Marker view state "ContactListViewState", built as a tab state. ViewStateMaps gives its instance
 * both code 0 and level 0.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ContactListViewState extends ViewState {

    public static final ContactListViewState instance = new ContactListViewState("ContactListViewState", true, false, 4, null);

    public ContactListViewState(String name, boolean tabState, boolean nested, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, tabState, nested, defaultsMask, marker);
    }

    @Override
    public final boolean equals(Object o) {
        // Equality is by class only and the hash is constant, so every instance works the same as
        // a key in those maps.
        if (this == o) return true;
        if (!(o instanceof ContactListViewState)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 24991467;
    }

    @Override
    public final String toString() {
        return "ContactListViewState";
    }
}
