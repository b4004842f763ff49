/*
 * Provides a UserScope injector for GroupMembersFragment that holds only a TabFragmentInjector7.
 * inject casts the argument, throwing ClassCastException for other types, then calls
 * registerFragments on the controller.
 */
package app.injection;

import app.di.members.UserScope;

import com.milalia.eptt.android.fragment.GroupMembersFragment;

public final class GroupMembersFragmentInjector6 implements UserScope {
    public final TabFragmentInjector7 controller;

    public GroupMembersFragmentInjector6(
            AppComponent component,
            TabFragmentInjector7 controller) {
        this.controller = controller;
    }

    @Override
    public void inject(Object instance) {
        GroupMembersFragment frag = (GroupMembersFragment) instance;
        controller.registerFragments();
        throw null;
    }
}
