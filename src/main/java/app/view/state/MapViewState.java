/*
 * A shared view state for the map, passed to ViewState as top-level, not full-screen, with
 * defaults mask 4.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MapViewState extends ViewState {
    
    @NotNull
    public static final MapViewState INSTANCE = new MapViewState("MapViewState", true, false, 4, null);
    
    public MapViewState(String name, boolean topLevel, boolean fullScreen, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, topLevel, fullScreen, defaultsMask, marker);
    }
    
    @Override
    public boolean equals(@Nullable Object other) {
        // Two MapViewState objects are always equal, since only the type is checked, not the
        // object.
        if (this == other) {
            return true;
        } else {
            return other instanceof MapViewState;
        }
    }
    
    @Override
    public int hashCode() {
        // Returns the same constant for every instance, which matches the type-only equals above.
        return 673359149;
    }
    
    @Override
    @NotNull
    public String toString() {
        return "MapViewState";
    }
}
