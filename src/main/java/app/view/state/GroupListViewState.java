/*
 * A shared view state for the group list, passed to ViewState as top-level, not full-screen, with
 * defaults mask 4.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GroupListViewState extends ViewState {
    
    @NotNull
    public static final GroupListViewState INSTANCE = new GroupListViewState("GroupListViewState", true, false, 4, null);
    
    public GroupListViewState(String name, boolean topLevel, boolean fullScreen, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, topLevel, fullScreen, defaultsMask, marker);
    }
    
    @Override
    public boolean equals(@Nullable Object other) {
        // Any GroupListViewState equals any other, so equality is by type, and extra instances
        // from the public constructor still match INSTANCE.
        if (this == other) {
            return true;
        } else {
            return other instanceof GroupListViewState;
        }
    }
    
    @Override
    public int hashCode() {
        // A fixed constant, so every instance hashes alike, in line with equals.
        return -2071543252;
    }
    
    @Override
    @NotNull
    public String toString() {
        return "GroupListViewState";
    }
}
