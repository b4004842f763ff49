/*
 * Implements UserScope for GroupMembersFragment around a GroupMembersHost. inject casts its
 * argument to GroupMembersFragment, then calls host.getActivityInjectorFactories, failing with
 * NullPointerException if host is null.
 */
package app.injection;

import app.di.members.UserScope;
import com.milalia.eptt.android.fragment.GroupMembersFragment;

public final class GroupMembersFragmentInjector8 implements UserScope {
    public final GroupMembersHost host;

    public GroupMembersFragmentInjector8(AppComponent component, GroupMembersHost host) {
        this.host = host;
    }

    @Override
    public final void inject(Object instance) {
        GroupMembersFragment fragment = (GroupMembersFragment) instance;
        host.getActivityInjectorFactories();
        throw null;
    }
}
