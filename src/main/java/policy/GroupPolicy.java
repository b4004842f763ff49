package policy;

import com.milalia.eptt.android.domain.ChannelSelectorAvailableKt;
import com.milalia.eptt.core.common.GroupList;

/** What the group list allows for one group. */
public final class GroupPolicy {
    private GroupPolicy() {
    }

    /**
     * A group is on the channel selector when it has a channel number and the bound service's
     * channel selector has a receiver; false for a null group.
     */
    public static boolean isChannelSelectorAvailable(GroupList.Entry group) {
        return group != null && group.channelNumber > 0 && ChannelSelectorAvailableKt.channelSelectorAvailable();
    }
}
