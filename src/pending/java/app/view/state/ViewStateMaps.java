package app.view.state;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.b_2;

public abstract class ViewStateMaps {

    /**
     * Codes are unique per state but not in order, for example channel list 6 and group members 8.
     */
    public static final Map stateCodes = b_2.B(
            new Pair(ContactListViewState.instance, 0),
            new Pair(ChannelListViewState.instance, 6),
            new Pair(GroupListViewState.instance, 7),
            new Pair(MessageViewState.instance, 2),
            new Pair(MapViewState.instance, 3),
            new Pair(RecentsListViewState.instance, 4),
            new Pair(GroupMembersViewState.instance, 8)
    );

    /**
     * Levels can repeat: channel list, group list and group members all share level 1.
     */
    public static final Map stateLevels = b_2.B(
            new Pair(ContactListViewState.instance, 0),
            new Pair(ChannelListViewState.instance, 1),
            new Pair(GroupListViewState.instance, 1),
            new Pair(MessageViewState.instance, 2),
            new Pair(MapViewState.instance, 3),
            new Pair(RecentsListViewState.instance, 4),
            new Pair(GroupMembersViewState.instance, 1)
    );
}
