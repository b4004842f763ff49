/*
 * UI event carrying one group list entry; equality, hash and text depend on that entry alone, and
 * a null group hashes to 0.
 */
package app.chat;

import app.text.Checks;

import com.milalia.eptt.core.common.GroupList;
import app.util.UiEvent;

public final class ChannelEvent extends UiEvent {
    public final GroupList.Entry group;

    public ChannelEvent(GroupList.Entry group) {
        this.group = group;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChannelEvent)) {
            return false;
        } else {
            ChannelEvent event = (ChannelEvent)other;
            return Checks.equalsNullable(group, event.group);
        }
    }

    @Override
    public final int hashCode() {
        GroupList.Entry value = group;
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public final String toString() {
        // Prints as Channel(...), not under the class name.
        return "Channel(group=" + group + ")";
    }
}
