/*
 * Value wrapper around a list of menu items; its equality, hash and text form all come from that
 * list.
 */
package app.menu;


import app.text.Checks;
import java.util.ArrayList;
import java.util.List;

public final class OptionsMenu {
    public final List menus;

    public OptionsMenu(ArrayList menus) {
        // Stores the caller's list directly without copying, so later changes to it show here; it
        // must be non-null for hashCode.
        this.menus = menus;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OptionsMenu)) return false;

        OptionsMenu that = (OptionsMenu) other;
        return Checks.areEqual(this.menus, that.menus);
    }

    @Override
    public final int hashCode() {
        return menus.hashCode();
    }

    @Override
    public final String toString() {
        return "OptionsMenu(menus=" + menus + ")";
    }
}
