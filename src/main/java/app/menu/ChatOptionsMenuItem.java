/*
 * Immutable value for one chat options menu entry: a numeric id, an int title and a visibility
 * flag. Equality compares all three fields, while hashCode and toString also fold in constant zero
 * slots for group and order.
 */
package app.menu;

import app.util.HashUtil;

public final class ChatOptionsMenuItem {
    public final int id;
    public final int title;
    public final boolean show;

    public ChatOptionsMenuItem(int id, int title, boolean show) {
        this.id = id;
        this.title = title;
        this.show = show;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChatOptionsMenuItem)) return false;

        ChatOptionsMenuItem that = (ChatOptionsMenuItem) other;
        return this.id == that.id &&
               this.title == that.title &&
               this.show == that.show;
    }

    @Override
    public final int hashCode() {
        // groupId and order are always 0
        int result = Integer.hashCode(0) * 31;
        // The id is folded in after the leading zero slot and before a second zero slot, so equal
        // items always hash alike.
        result = HashUtil.combine(0, HashUtil.combine(this.id, result, 31), 31);
        result = HashUtil.combine(title, result, 31);
        // The show flag is added to the combined hash rather than passed through HashUtil.combine.
        return Boolean.hashCode(this.show) + result;
    }

    @Override
    public final String toString() {
        return "ESChatOptionsMenu(groupId=" + 0 + ", id=" + id + ", order=" + 0 + ", title=" + title + ", show=" + show + ")";
    }
}
