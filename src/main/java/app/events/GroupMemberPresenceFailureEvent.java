/*
 * ESChatEvent reporting a failure tied to a group id. equals and hashCode use only groupId, and
 * the hash equals the id itself; for example, group 12 hashes to 12.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import app.voice.LogHelper;

public final class GroupMemberPresenceFailureEvent extends ESChatEvent {
    public final int groupId;

    public GroupMemberPresenceFailureEvent(int groupId) {
        super(null);
        this.groupId = groupId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof GroupMemberPresenceFailureEvent))
            return false;
        GroupMemberPresenceFailureEvent other = (GroupMemberPresenceFailureEvent) obj;
        if (!(this.groupId == other.groupId))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.groupId);
    }

    public String toString() {
        // The field prints under the shorter label gid, assembled by LogHelper.appendIntSuffix
        // from the prefix builder, the id and a closing parenthesis.
        return LogHelper.appendIntSuffix(new StringBuilder("GroupMemberPresenceFailure(" + "gid="), this.groupId, ")");
    }
}
