/*
 * A shared view state for a permission screen, passed to ViewState as not top-level, full-screen,
 * with defaults mask 2.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PermissionViewState extends ViewState {
    
    @NotNull
    public static final PermissionViewState INSTANCE = new PermissionViewState("PermissionViewState", false, true, 2, null);
    
    public PermissionViewState(String name, boolean topLevel, boolean fullScreen, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, topLevel, fullScreen, defaultsMask, marker);
    }
    
    @Override
    public boolean equals(@Nullable Object other) {
        // Any PermissionViewState equals any other, since only the type is tested; a
        // PermissionsViewState is a different type and never matches.
        if (this == other) {
            return true;
        } else {
            return other instanceof PermissionViewState;
        }
    }
    
    @Override
    public int hashCode() {
        // A constant, so all instances hash the same, as the type-only equals requires.
        return 1235088128;
    }
    
    @Override
    @NotNull
    public String toString() {
        return "PermissionViewState";
    }
}
