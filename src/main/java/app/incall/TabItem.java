/*
 * Immutable value for a tab: an icon resource index, a tab name and a content description. equals
 * compares the icon, then both strings through Checks.equalsNullable.
 */
package app.incall;

import app.text.Checks;

public final class TabItem {

    public final int icon;
    public final String tabName;
    public final String contentDesc;

    public TabItem(int iconResIdIdx, String tabName, String contentDesc) {
        this.icon = iconResIdIdx;
        this.tabName = tabName;
        this.contentDesc = contentDesc;
    }

    @Override
    public final boolean equals(Object o1) {
        if (this == o1) {
            return true;
        }
        if (!(o1 instanceof TabItem)) {
            return false;
        }
        TabItem other = (TabItem) o1;
        if (this.icon != other.icon) {
            return false;
        }
        if (!Checks.equalsNullable(this.tabName, other.tabName)) {
            return false;
        }
        if (!Checks.equalsNullable(this.contentDesc, other.contentDesc)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals 961 times the icon hash plus 31 times the name hash plus the description hash;
        // for example, icon 2 with both string hashes 0 gives 1922.
        return this.contentDesc.hashCode() + ((this.tabName.hashCode() + (Integer.hashCode(this.icon) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "TabItem(icon=" + this.icon + ", tabName=" + this.tabName + ", contentDesc=" + this.contentDesc + ")";
    }

}
