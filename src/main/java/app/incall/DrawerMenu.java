/*
 * Holds one list reference, assigned once and not copied, and gives the holder value semantics:
 * two holders are equal when Checks.areEqual finds their lists equal, and the hash is the list's
 * own hash, so both change if the shared list is mutated later.
 */
package app.incall;


import app.text.Checks;
import java.util.ArrayList;
import java.util.List;

public final class DrawerMenu {
    public final List menuDrawers;

    public DrawerMenu(ArrayList menuDrawers) {
        Checks.checkNotNullParameter("menuDrawers", menuDrawers);
        this.menuDrawers = menuDrawers;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawerMenu)) {
            return false;
        }
        if (Checks.areEqual(this.menuDrawers, ((DrawerMenu) obj).menuDrawers)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.menuDrawers.hashCode();
    }

    public final String toString() {
        return "DrawerMenus(menuDrawers=" + this.menuDrawers + ')';
    }
}
