/*
 * An immutable group of actions tied to a screen id. equals, hashCode and toString are value-style
 * and cover the screen id, a show flag and the action list.
 */
package app.actions;

import app.text.Checks;
import app.util.HashUtil;

import java.util.ArrayList;
import java.util.List;

public final class ActionGroup {
    public final int screenId;
    public final boolean show;
    /**
     * Holds the constructor's list object itself, so later changes to that list show through here
     * and alter equals and hashCode.
     */
    public final List actions;

    public ActionGroup(int screenId, ArrayList list) {
        Checks.checkParameter("actions", list);
        this.screenId = screenId;
        // The constructor takes no show argument, so every group built here has show set to false.
        this.show = false;
        this.actions = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionGroup)) {
            return false;
        }
        ActionGroup actionGroup = (ActionGroup) obj;
        if (this.screenId != actionGroup.screenId) {
            return false;
        }
        if (this.show != actionGroup.show) {
            return false;
        }
        if (!Checks.areEqual(this.actions, actionGroup.actions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines screenId and show with HashUtil.combineBoolean, then adds the list's hash, so
        // the result follows the list's contents.
        return this.actions.hashCode() + HashUtil.combineBoolean(this.show, Integer.hashCode(this.screenId) * 31, 31);
    }

    @Override
    public final String toString() {
        return "ActionGroup(screenId=" + this.screenId + ", show=" + this.show + ", actions=" + this.actions + ')';
    }
}
