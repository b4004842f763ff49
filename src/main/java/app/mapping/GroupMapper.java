package app.mapping;

import com.milalia.eptt.core.common.GroupList;

/**
 * Checks on group list entries for the call originators.
 */
public final class GroupMapper {
    private GroupMapper() {
    }

    /**
     * One of the list's own entries rather than a group a call can go to: these carry negative ids, as the
     * channel list's special entries (-2, -3) do (the group twin of ContactMapper.isSpecialContact).
     */
    public static boolean isInvalid(GroupList.Entry entry) {
        return entry.id < 0;
    }
}
