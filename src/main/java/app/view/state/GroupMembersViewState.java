/*
 * A shared view state for the group members screen, passed to ViewState as top-level, not
 * full-screen, with defaults mask 4.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GroupMembersViewState extends ViewState {
    
    @NotNull
    public static final GroupMembersViewState INSTANCE = new GroupMembersViewState("GroupMembersViewState", true, false, 4, null);
    
    public GroupMembersViewState(String name, boolean topLevel, boolean fullScreen, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, topLevel, fullScreen, defaultsMask, marker);
    }
    
    @Override
    public boolean equals(@Nullable Object other) {
        // Equality is by type alone: any two GroupMembersViewState objects are equal, even if
        // built separately from INSTANCE.
        if (this == other) {
            return true;
        } else {
            return other instanceof GroupMembersViewState;
        }
    }
    
    @Override
    public int hashCode() {
        // Returns one constant for every instance, which keeps hashing consistent with the
        // type-only equals.
        return -1912855851;
    }
    
    @Override
    @NotNull
    public String toString() {
        return "GroupMembersViewState";
    }
}
