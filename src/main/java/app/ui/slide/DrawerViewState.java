/*
 * Immutable holder for five drawer flags. equals, hashCode and toString cover all five, so
 * instances with the same flags are equal and hash alike.
 */
package app.ui.slide;

import androidx.annotation.NonNull;

public final class DrawerViewState {

    public final boolean drawerDnd;
    public final boolean drawerSettings;
    public final boolean deactivateClient;
    public final boolean dutyMode;
    public final boolean allowLocation;

    public DrawerViewState(boolean drawerDnd, boolean drawerSettings, boolean deactivateClient, boolean dutyMode, boolean allowLocation) {
        this.drawerDnd = drawerDnd;
        this.drawerSettings = drawerSettings;
        this.deactivateClient = deactivateClient;
        this.dutyMode = dutyMode;
        this.allowLocation = allowLocation;
    }

    /**
     * Compares field by field; a null argument or one of another type returns false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DrawerViewState)) return false;
        DrawerViewState o = (DrawerViewState) other;
        if (drawerDnd != o.drawerDnd) return false;
        if (drawerSettings != o.drawerSettings) return false;
        if (deactivateClient != o.deactivateClient) return false;
        if (dutyMode != o.dutyMode) return false;
        if (allowLocation != o.allowLocation) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the five Boolean hashes with factor 31. Boolean.hashCode gives 1231 for true and
        // 1237 for false, so all five false yields 1180475285, which fits in an int.
        int result = Boolean.hashCode(drawerDnd);
        result = result * 31 + Boolean.hashCode(drawerSettings);
        result = result * 31 + Boolean.hashCode(deactivateClient);
        result = result * 31 + Boolean.hashCode(dutyMode);
        result = result * 31 + Boolean.hashCode(allowLocation);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "DrawerViewState(drawerDnd="
                + drawerDnd
                + ", drawerSettings="
                + drawerSettings
                + ", deactivateClient="
                + deactivateClient
                + ", dutyMode="
                + dutyMode
                + ", allowLocation="
                + allowLocation
                + ")";
    }
}
