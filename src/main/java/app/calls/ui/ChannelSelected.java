/*
 * A SelectorState variant that carries the selected GroupList entry. equals, hashCode and toString
 * all come from that entry alone.
 */
package app.calls.ui;

import app.text.Checks;

import com.milalia.eptt.core.common.GroupList;

public final class ChannelSelected extends SelectorState {
    public final GroupList.Entry group;

    public ChannelSelected(GroupList.Entry entry) {
        Checks.checkParameter("group", entry);
        this.group = entry;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelSelected)) {
            return false;
        }
        if (!Checks.areEqual(this.group, ((ChannelSelected) obj).group)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Delegates to the entry's own hashCode, which agrees with equals because equals compares
        // only the entry.
        return this.group.hashCode();
    }

    @Override
    public final String toString() {
        return "ChannelSelected(group=" + this.group + ')';
    }
}
