/*
 * Immutable event carrying a channel-selector outcome: the chosen group entry, a change flag, a
 * source and an int apiSource. equals and hashCode both cover all four fields, so events with the
 * same values compare equal and hash alike. toString lists the fields in declaration order.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.ChannelSelectorEvent;
import com.milalia.eptt.android.service.ESChatChannelSelectorListener$Source;
import com.milalia.eptt.core.common.GroupList;
import app.text.Checks;

public final class ChannelSelectedEvent extends ChannelSelectorEvent {
    public final GroupList.Entry group;
    public final boolean change;
    public final ESChatChannelSelectorListener$Source source;
    public final int apiSource;

    public ChannelSelectedEvent(GroupList.Entry group, boolean change, ESChatChannelSelectorListener$Source source, int apiSource) {
        super("ChannelSelected", null);
        // The source check runs before any field is set. Group gets no check here, and hashCode
        // tolerates a null group.
        Checks.requireParam("source", source);
        this.group = group;
        this.change = change;
        this.source = source;
        this.apiSource = apiSource;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ChannelSelectedEvent))
            return false;
        ChannelSelectedEvent other = (ChannelSelectedEvent) obj;
        if (!Checks.areEqual(this.group, other.group))
            return false;
        if (!(this.change == other.change))
            return false;
        if (!(this.source == other.source))
            return false;
        if (!(this.apiSource == other.apiSource))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The fields fold as ((g*31 + c)*31 + s)*31 + apiSource. For example, a null group with
        // change false gives (0 + 1237)*31 = 38347 before the source hash is added.
        int hash = (this.group == null ? 0 : this.group.hashCode()) * 31;
        hash = (Boolean.hashCode(this.change) + hash) * 31;
        hash = (this.source.hashCode() + hash) * 31;
        return Integer.hashCode(this.apiSource) + hash;
    }

    public String toString() {
        return "ChannelSelected(" + "group=" + this.group + ", " + "change=" + this.change + ", " + "source=" + this.source + ", " + "apiSource=" + this.apiSource + ")";
    }
}
