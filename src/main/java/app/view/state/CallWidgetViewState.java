/*
 * Marker view state "CallWidgetViewState", neither a tab nor a nested state, used through one
 * shared instance.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CallWidgetViewState extends ViewState {

    public static final CallWidgetViewState instance = new CallWidgetViewState("CallWidgetViewState", false, false, 6, null);

    public CallWidgetViewState(String name, boolean tabState, boolean nested, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, tabState, nested, defaultsMask, marker);
    }

    @Override
    public final boolean equals(Object o) {
        // Any instance equals any other, so comparisons by equals and by the constant hash agree
        // for every copy.
        if (this == o) return true;
        if (!(o instanceof CallWidgetViewState)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1144780819;
    }

    @Override
    public final String toString() {
        return "CallWidgetViewState";
    }
}
