package app.presence;

import com.milalia.eptt.core.common.GroupList;

/**
 * Group member presence for the member screens: the failure text for a group whose presence could
 * not be read, and a presence request for a group. {@link PresenceResolver} implements it.
 */
public interface GroupMemberListUseCase {

    PresenceFailure resolveFailure(int groupIndex);

    void postGroupEvent(GroupList.Entry entry);
}
