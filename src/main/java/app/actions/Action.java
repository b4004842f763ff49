/*
 * An immutable value type describing one action: an integer id and title, an optional icon, a
 * priority and a show callback returning Boolean. equals compares all five fields, using
 * Checks.areEqual for the icon and the callback, and hashCode and toString draw on the same five
 * fields.
 */
package app.actions;

import app.text.Checks;
import app.util.HashUtil;

import kotlin.jvm.functions.Function0;

public final class Action {
    public final int id;
    public final int title;
    public final Integer icon;
    public final int priority;
    public final Function0<Boolean> show;

    /**
     * The show callback is the only argument handed to Checks.checkParameter; the icon may be
     * null.
     */
    public Action(int id2, int title2, Integer num, int priority2, Function0<Boolean> callback) {
        Checks.checkParameter("show", callback);
        this.id = id2;
        this.title = title2;
        this.icon = num;
        this.priority = priority2;
        this.show = callback;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Action)) {
            return false;
        }
        Action action = (Action) obj;
        if (this.id != action.id) {
            return false;
        }
        if (this.title != action.title) {
            return false;
        }
        if (!Checks.areEqual(this.icon, action.icon)) {
            return false;
        }
        if (this.priority != action.priority) {
            return false;
        }
        if (!Checks.areEqual(this.show, action.show)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds id, title, icon, priority and show in that order using HashUtil.combine with
        // multiplier 31. A null icon contributes 0, which matches equals treating the icon as
        // nullable.
        return this.show.hashCode() + HashUtil.combine(this.priority, (HashUtil.combine(this.title, Integer.hashCode(this.id) * 31, 31) + (this.icon == null ? 0 : this.icon.hashCode())) * 31, 31);
    }

    @Override
    public final String toString() {
        return "Action(id=" + this.id + ", title=" + this.title + ", icon=" + this.icon + ", priority=" + this.priority + ", show=" + this.show + ')';
    }
}
