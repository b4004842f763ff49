/*
 * Wraps a TabFragmentMembersInjector2 for GroupMembersFragment: inject casts its argument to
 * GroupMembersFragment, then calls dispatchingInjector on the stored object.
 */
package app.injection;

import app.di.members.UserScope;

import com.milalia.eptt.android.fragment.GroupMembersFragment;

public final class GroupMembersAltBoundInjector implements UserScope {
    public final TabFragmentMembersInjector2 boundInjector;

    /**
     * appComponent is ignored, and only the TabFragmentMembersInjector2 is kept.
     */
    public GroupMembersAltBoundInjector(AppComponent appComponent, TabFragmentMembersInjector2 groupListCacheB) {
        this.boundInjector = groupListCacheB;
    }

    @Override
    public final void inject(Object object) {
        GroupMembersFragment groupMembersFragment = (GroupMembersFragment)object;
        // The cast runs first, so an argument of the wrong type throws ClassCastException before
        // this call.
        this.boundInjector.dispatchingInjector();
        throw null;
    }
}
