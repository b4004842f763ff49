/*
 * Marker view state "ChannelListViewState", a tab state (tabState true, nested false).
 * ViewStateMaps keys its instance with code 6 and level 1.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChannelListViewState extends ViewState {

    public static final ChannelListViewState instance = new ChannelListViewState("ChannelListViewState", true, false, 4, null);

    public ChannelListViewState(String name, boolean tabState, boolean nested, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, tabState, nested, defaultsMask, marker);
    }

    @Override
    public final boolean equals(Object o) {
        // Equality depends only on the class and matches the fixed hash, so map lookups succeed
        // with any instance.
        if (this == o) return true;
        if (!(o instanceof ChannelListViewState)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1683896600;
    }

    @Override
    public final String toString() {
        return "ChannelListViewState";
    }
}
