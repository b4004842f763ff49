/*
 * A shared view state for the legal screen, passed to ViewState as not top-level, full-screen,
 * with defaults mask 2.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LegalViewState extends ViewState {
    
    @NotNull
    public static final LegalViewState INSTANCE = new LegalViewState("LegalViewState", false, true, 2, null);
    
    public LegalViewState(String name, boolean topLevel, boolean fullScreen, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, topLevel, fullScreen, defaultsMask, marker);
    }
    
    @Override
    public boolean equals(@Nullable Object other) {
        // Any LegalViewState equals any other, because only the type is compared, not the object.
        if (this == other) {
            return true;
        } else {
            return other instanceof LegalViewState;
        }
    }
    
    @Override
    public int hashCode() {
        // A fixed value, so every equal instance also hashes the same, as equals requires.
        return -572259024;
    }
    
    @Override
    @NotNull
    public String toString() {
        return "LegalViewState";
    }
}
