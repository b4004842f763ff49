/*
 * A shared view state for the OAuth screen, passed to ViewState as neither top-level nor
 * full-screen, with defaults mask 6.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OauthViewState extends ViewState {
    
    @NotNull
    public static final OauthViewState INSTANCE = new OauthViewState("OauthViewState", false, false, 6, null);
    
    public OauthViewState(String name, boolean topLevel, boolean fullScreen, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, topLevel, fullScreen, defaultsMask, marker);
    }
    
    @Override
    public boolean equals(@Nullable Object other) {
        // Equality depends only on the type, so any OauthViewState matches INSTANCE.
        if (this == other) {
            return true;
        } else {
            return other instanceof OauthViewState;
        }
    }
    
    @Override
    public int hashCode() {
        // A single constant for all instances, which keeps hash-based lookups consistent with
        // equals.
        return 1895551762;
    }
    
    @Override
    @NotNull
    public String toString() {
        return "OauthViewState";
    }
}
