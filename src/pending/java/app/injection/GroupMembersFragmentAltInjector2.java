/*
 * Casts the host to GroupMembersFragment, then calls buildInjectorMap on the TabFragmentInjector11
 * passed to the constructor. The cast comes first, so another host type fails with
 * ClassCastException before that call.
 */
package app.injection;

import com.milalia.eptt.android.fragment.GroupMembersFragment;

import app.di.members.UserScope;

public final class GroupMembersFragmentAltInjector2 implements UserScope {

    public final TabFragmentInjector11 presenter;

    public GroupMembersFragmentAltInjector2(AppComponent component, TabFragmentInjector11 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void inject(Object host) {
        final GroupMembersFragment mInstance = ((GroupMembersFragment)host);
        presenter.buildInjectorMap();
        throw null;
    }
}
