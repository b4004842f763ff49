/*
 * A shared view state for playback, passed to ViewState as neither top-level nor full-screen, with
 * defaults mask 6.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlaybackViewState extends ViewState {
    
    @NotNull
    public static final PlaybackViewState INSTANCE = new PlaybackViewState("PlaybackViewState", false, false, 6, null);
    
    public PlaybackViewState(String name, boolean topLevel, boolean fullScreen, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, topLevel, fullScreen, defaultsMask, marker);
    }
    
    @Override
    public boolean equals(@Nullable Object other) {
        // Any PlaybackViewState equals any other, because the check is on type alone.
        if (this == other) {
            return true;
        } else {
            return other instanceof PlaybackViewState;
        }
    }
    
    @Override
    public int hashCode() {
        // Returns a constant, so every instance hashes alike, which keeps map and set lookups
        // consistent with equals.
        return 1139729652;
    }
    
    @Override
    @NotNull
    public String toString() {
        return "PlaybackViewState";
    }
}
