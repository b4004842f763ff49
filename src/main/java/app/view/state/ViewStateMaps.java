/*
 * Two fixed lookup tables keyed by view state singletons. stateCodes gives each state an integer
 * code and stateLevels gives it an integer level. Because the state classes use class-based
 * equality, any instance finds its entry.
 */
package app.view.state;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class ViewStateMaps {

    public static final Map stateCodes = MapsKt.mapOf(
            new Pair(ContactListViewState.instance, 0),
            new Pair(ChannelListViewState.instance, 6),
            new Pair(GroupListViewState.INSTANCE, 7),
            new Pair(MessageViewState.INSTANCE, 2),
            new Pair(MapViewState.INSTANCE, 3),
            new Pair(RecentsListViewState.INSTANCE, 4),
            new Pair(GroupMembersViewState.INSTANCE, 8)
    );

    /**
     * Unlike the codes, which are all distinct, levels repeat. Channel list, group list and group
     * members all have level 1, so a level cannot be mapped back to a single state.
     */
    public static final Map stateLevels = MapsKt.mapOf(
            new Pair(ContactListViewState.instance, 0),
            new Pair(ChannelListViewState.instance, 1),
            new Pair(GroupListViewState.INSTANCE, 1),
            new Pair(MessageViewState.INSTANCE, 2),
            new Pair(MapViewState.INSTANCE, 3),
            new Pair(RecentsListViewState.INSTANCE, 4),
            new Pair(GroupMembersViewState.INSTANCE, 1)
    );
}
