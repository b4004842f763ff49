/*
 * Value wrapper around an ordered list of context menu entries, with equality, hashing and text
 * all delegated to that list.
 */
package app.contextmenu;

import app.text.Checks;

import java.util.ArrayList;
import java.util.List;

public final class ContextMenus {
    public final List<ESChatContextMenu> menus;

    public ContextMenus(final ArrayList<ESChatContextMenu> menus) {
        Checks.checkParameter("menus", menus);
        // Keeps the caller's list itself, so later additions to it change equals and hashCode
        // results.
        this.menus = menus;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ContextMenus)) return false;
        final ContextMenus that = (ContextMenus) other;
        if (!Checks.areEqual(this.menus, that.menus)) return false;
        return true;
    }

    public final int hashCode() {
        return this.menus.hashCode();
    }

    public final String toString() {
        return "ContextMenus(menus=" + this.menus + ")";
    }
}
