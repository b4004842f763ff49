/*
 * Immutable snapshot of pager settings: the default tab, a config-change flag, a fragment
 * configuration map and the current position. Equality covers all four.
 */
package app.ui.slide;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.Objects;

public final class ViewPagerState {
    public final int defaultTab;
    public final boolean configChange;

    /**
     * A raw Map compared with Map.equals, so separate instances with the same entries are equal.
     * hashCode calls it directly, so it must be non-null.
     */
    @NonNull
    public final Map fragmentConfig;
    public final int currentPosition;

    public ViewPagerState(int defaultTab, boolean configChange, Map fragmentConfig, int currentPosition) {
        this.defaultTab = defaultTab;
        this.configChange = configChange;
        this.fragmentConfig = fragmentConfig;
        this.currentPosition = currentPosition;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ViewPagerState)) return false;
        ViewPagerState o = (ViewPagerState) other;
        if (defaultTab != o.defaultTab) return false;
        if (configChange != o.configChange) return false;
        if (!Objects.equals(fragmentConfig, o.fragmentConfig)) return false;
        return currentPosition == o.currentPosition;
    }

    public int hashCode() {
        int result = Integer.hashCode(defaultTab);
        result = result * 31 + Boolean.hashCode(configChange);
        result = result * 31 + fragmentConfig.hashCode();
        result = result * 31 + Integer.hashCode(currentPosition);
        return result;
    }

    public String toString() {
        return "ViewPagerState(defaultTab=" + defaultTab + ", configChange=" + configChange + ", fragmentConfig=" + fragmentConfig + ", currentPosition=" + currentPosition + ")";
    }
}
