/*
 * A shared view state for the permissions screen, passed to ViewState as not top-level,
 * full-screen, with defaults mask 2.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PermissionsViewState extends ViewState {
    
    @NotNull
    public static final PermissionsViewState INSTANCE = new PermissionsViewState("PermissionsViewState", false, true, 2, null);
    
    public PermissionsViewState(String name, boolean topLevel, boolean fullScreen, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, topLevel, fullScreen, defaultsMask, marker);
    }
    
    @Override
    public boolean equals(@Nullable Object other) {
        // Equality is by type only, so separately built PermissionsViewState objects still equal
        // INSTANCE, while PermissionViewState never does.
        if (this == other) {
            return true;
        } else {
            return other instanceof PermissionsViewState;
        }
    }
    
    @Override
    public int hashCode() {
        // One constant for every instance, so equal objects always hash alike.
        return -1202170363;
    }
    
    @Override
    @NotNull
    public String toString() {
        return "PermissionsViewState";
    }
}
