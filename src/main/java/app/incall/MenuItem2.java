/*
 * Value object for one drawer menu entry: an id, a title and an icon held as ints, a position, and
 * a visibility flag. All five fields take part in equals, so two entries that differ only in
 * position or visibility are unequal.
 */
package app.incall;

import app.voice.LogHelper;

import app.util.HashUtil;

public final class MenuItem2 {
    public final boolean show;
    public final int menuId;
    public final int menuTitle;
    public final int menuIcon;
    public final int menuPosition;

    public MenuItem2(int menuId, int menuTitle, int menuIcon, int menuPosition, boolean show) {
        this.show = show;
        this.menuId = menuId;
        this.menuTitle = menuTitle;
        this.menuIcon = menuIcon;
        this.menuPosition = menuPosition;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuItem2)) {
            return false;
        }
        MenuItem2 other = (MenuItem2) obj;
        if (this.show == other.show && this.menuId == other.menuId && this.menuTitle == other.menuTitle && this.menuIcon == other.menuIcon && this.menuPosition == other.menuPosition) {
            return true;
        }
        return false;
    }

    /**
     * The hash feeds show, menuId, menuTitle and menuIcon, in that order, through HashUtil.mixHash
     * with multiplier 31, then adds menuPosition's hash without mixing; for example show=true
     * starts from 1231 * 31 = 38161.
     */
    public final int hashCode() {
        int showHash = Boolean.hashCode(this.show) * 31;
        return Integer.hashCode(this.menuPosition) + HashUtil.mixHash(this.menuIcon, HashUtil.mixHash(this.menuTitle, HashUtil.mixHash(this.menuId, showHash, 31), 31), 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("DrawerTabMenu(show=");
        builder.append(this.show);
        builder.append(", menuId=");
        builder.append(this.menuId);
        builder.append(", menuTitle=");
        builder.append(this.menuTitle);
        builder.append(", menuIcon=");
        builder.append(this.menuIcon);
        builder.append(", menuPosition=");
        return LogHelper.appendIntSuffix(builder, this.menuPosition, ")");
    }
}
