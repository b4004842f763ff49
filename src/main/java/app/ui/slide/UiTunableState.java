/*
 * Immutable pair of button flags with value equality, so states with matching flags are equal.
 */
package app.ui.slide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class UiTunableState {
    public final boolean showEmgBtn;

    public final boolean disablePttBtn;

    public UiTunableState(boolean showEmgBtn, boolean disablePttBtn) {
        this.showEmgBtn = showEmgBtn;
        this.disablePttBtn = disablePttBtn;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof UiTunableState)) return false;
        UiTunableState o = (UiTunableState) other;
        if (showEmgBtn != o.showEmgBtn) return false;
        return disablePttBtn == o.disablePttBtn;
    }

    /**
     * Example: showEmgBtn true and disablePttBtn false give 1231 * 31 + 1237 = 39398.
     */
    public int hashCode() {
        int result = Boolean.hashCode(showEmgBtn);
        result = result * 31 + Boolean.hashCode(disablePttBtn);
        return result;
    }

    @NonNull
    public String toString() {
        return "UiTunableState(showEmgBtn=" + showEmgBtn + ", disablePttBtn=" + disablePttBtn + ")";
    }
}
