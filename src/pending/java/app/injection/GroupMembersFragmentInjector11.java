/*
 * Casts the host to GroupMembersFragment and then calls buildFragmentMap on the
 * TabFragmentInjector10 stored at construction. A host of another type throws ClassCastException
 * before buildFragmentMap runs.
 */
package app.injection;

import com.milalia.eptt.android.fragment.GroupMembersFragment;

import app.di.members.UserScope;

public final class GroupMembersFragmentInjector11 implements UserScope {

    public final TabFragmentInjector10 presenter;

    public GroupMembersFragmentInjector11(AppComponent component, TabFragmentInjector10 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void inject(Object host) {
        final GroupMembersFragment mInstance = ((GroupMembersFragment)host);
        presenter.buildFragmentMap();
        throw null;
    }
}
