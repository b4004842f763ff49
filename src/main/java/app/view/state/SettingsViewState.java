/*
 * A shared view state for settings, passed to ViewState as neither top-level nor full-screen, with
 * defaults mask 6.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SettingsViewState extends ViewState {
    
    @NotNull
    public static final SettingsViewState INSTANCE = new SettingsViewState("SettingsViewState", false, false, 6, null);
    
    public SettingsViewState(String name, boolean topLevel, boolean fullScreen, int defaultsMask, DefaultConstructorMarker marker) {
        super(name, topLevel, fullScreen, defaultsMask, marker);
    }
    
    @Override
    public boolean equals(@Nullable Object other) {
        // Every SettingsViewState equals every other, because only the type is tested.
        if (this == other) {
            return true;
        } else {
            return other instanceof SettingsViewState;
        }
    }
    
    @Override
    public int hashCode() {
        // A single constant for every instance, so hashing stays consistent with equals.
        return 744245228;
    }
    
    @Override
    @NotNull
    public String toString() {
        return "SettingsViewState";
    }
}
