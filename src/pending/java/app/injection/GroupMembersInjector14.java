/*
 * inject casts its argument to GroupMembersFragment, then calls populateProviderMap on the
 * TabFragmentInjector3 kept from construction; the fragment's fields are not assigned.
 */
package app.injection;

import com.milalia.eptt.android.fragment.GroupMembersFragment;

import app.di.members.UserScope;

public final class GroupMembersInjector14 implements UserScope {
    public final TabFragmentInjector3 helper;

    public GroupMembersInjector14(AppComponent app, TabFragmentInjector3 helper) {
        this.helper = helper;
    }

    @Override
    public final void inject(Object fragment) {
        final GroupMembersFragment fragmentTypeElement = (GroupMembersFragment) fragment;

        {
            helper.populateProviderMap();
            throw null;
        }
    }
}
