package app.injection;

import com.milalia.eptt.android.fragment.GroupListFragment;
import injectors.GroupListFragmentInjector;

/**
 * Injects a GroupListFragment through its group component.
 */
public final class GroupListMembersInjector implements GroupListFragmentInjector {
    public final GroupListComponent component;

    /**
     * appComponent is accepted but not stored.
     */
    public GroupListMembersInjector(AppComponent appComponent, GroupListComponent component) {
        this.component = component;
    }

    @Override
    public final void a(Object obj) {
        GroupListFragment groupListFragment = (GroupListFragment) obj;
        this.component.buildInjectorMap();

        throw null;
    }
}
