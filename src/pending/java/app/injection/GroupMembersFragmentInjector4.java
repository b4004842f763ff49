/*
 * Casts the argument to GroupMembersFragment and then calls buildInjectorMap on the
 * FragmentInjectorMap held from construction; because the cast runs first, a mismatched object
 * never reaches that helper.
 */
package app.injection;

import com.milalia.eptt.android.fragment.GroupMembersFragment;

import app.di.members.UserScope;

public final class GroupMembersFragmentInjector4 implements UserScope {
    public final FragmentInjectorMap helper;

    public GroupMembersFragmentInjector4(AppComponent component, FragmentInjectorMap helper) {
        this.helper = helper;
    }

    @Override
    public final void inject(java.lang.Object instance) {
        final GroupMembersFragment self = (GroupMembersFragment) instance;
        helper.buildInjectorMap();
        throw null;
    }
}
