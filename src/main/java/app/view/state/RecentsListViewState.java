/*
 * A shared view state for the recents list, passed to ViewState as top-level, not full-screen,
 * with defaults mask 4.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RecentsListViewState extends ViewState {
    
    @NotNull
    public static final RecentsListViewState INSTANCE = new RecentsListViewState("RecentsListViewState", true, false, 4, null);
    
    public RecentsListViewState(String name, boolean topLevel, boolean fullScreen, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, topLevel, fullScreen, defaultsMask, marker);
    }
    
    @Override
    public boolean equals(@Nullable Object other) {
        // Two RecentsListViewState objects are always equal, since only the type is compared, not
        // the object.
        if (this == other) {
            return true;
        } else {
            return other instanceof RecentsListViewState;
        }
    }
    
    @Override
    public int hashCode() {
        // A fixed hash for all instances, matching the type-only equals, so any instance finds
        // entries keyed by INSTANCE.
        return -382409581;
    }
    
    @Override
    @NotNull
    public String toString() {
        return "RecentsListViewState";
    }
}
