/*
 * Matches group-member lists whose id equals the given group id; used with removeIf to drop a
 * cached list before it is replaced.
 */
package app.listcache;

import com.milalia.eptt.core.common.GroupMemberList;

import java.util.function.Predicate;

public final class GroupIdPredicate implements Predicate {

    public final int groupId;

    public GroupIdPredicate(final int groupId) {
        this.groupId = groupId;
    }

    @Override
    public final boolean test(final Object o) {
        return ((GroupMemberList) o).id == groupId;
    }
}
