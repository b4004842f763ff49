/*
 * A shared view state for the push-to-talk button screen, passed to ViewState as not top-level,
 * full-screen, with defaults mask 2.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PTTButtonViewState extends ViewState {
    
    @NotNull
    public static final PTTButtonViewState INSTANCE = new PTTButtonViewState("PTTButtonViewState", false, true, 2, null);
    
    public PTTButtonViewState(String name, boolean topLevel, boolean fullScreen, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, topLevel, fullScreen, defaultsMask, marker);
    }
    
    @Override
    public boolean equals(@Nullable Object other) {
        // Any two PTTButtonViewState objects compare equal, because only the type is checked.
        if (this == other) {
            return true;
        } else {
            return other instanceof PTTButtonViewState;
        }
    }
    
    @Override
    public int hashCode() {
        // Returns one constant hash for every instance, matching equals.
        return -41299007;
    }
    
    @Override
    @NotNull
    public String toString() {
        // Returns the fixed label "PTTButtonSettingViewState".
        return "PTTButtonSettingViewState";
    }
}
