/*
 * Immutable description of one context menu entry: its id, title, visibility flag and the action
 * run when it is chosen, plus group and order values. Equality and hashing cover every field, the
 * action included.
 */
package app.contextmenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.text.Checks;

public final class ESChatContextMenu {
    public final int groupId;
    public final int id;
    public final int order;
    public final int title;
    public final boolean show;
    public final Function0<Unit> action;

    public ESChatContextMenu(int id, int title, boolean show, Function0<Unit> action) {

        Checks.checkParameter("action", action);
        this.show = show;
        this.action = action;
        // The only constructor fixes groupId and order at 0, so entries differ only by id, title,
        // show and action.
        this.groupId = 0;
        this.id = id;
        this.order = 0;
        this.title = title;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ESChatContextMenu)) return false;
        final ESChatContextMenu that = (ESChatContextMenu) other;
        if (this.groupId != that.groupId) return false;
        if (this.id != that.id) return false;
        if (this.order != that.order) return false;
        if (this.title != that.title) return false;
        if (this.show != that.show) return false;
        // Because actions are compared, two entries with the same id and title but different
        // action objects are not equal.
        if (!Checks.areEqual(this.action, that.action)) return false;
        return true;
    }

    public final int hashCode() {
        int result = Integer.hashCode(this.groupId);
        result = 31 * result + Integer.hashCode(this.id);
        result = 31 * result + Integer.hashCode(this.order);
        result = 31 * result + Integer.hashCode(this.title);
        result = 31 * result + Boolean.hashCode(this.show);
        // Fields are folded in the same order equals checks them, so equal entries yield equal
        // hashes.
        result = 31 * result + this.action.hashCode();
        return result;
    }

    public final String toString() {
        return "ESChatContextMenu(groupId=" + this.groupId + ", id=" + this.id + ", order=" + this.order + ", title=" + this.title + ", show=" + this.show + ", action=" + this.action + ")";
    }
}
