/*
 * Members injector for GroupMembersFragment that keeps the given CallComponent as helper. inject
 * casts its argument, calls buildInjectorMap on the helper without storing the result, and assigns
 * no fields.
 */
package app.injection;

import com.milalia.eptt.android.fragment.GroupMembersFragment;

import app.di.members.UserScope;

public final class GroupMembersInjector6 implements UserScope {
    public final CallComponent helper;

    public GroupMembersInjector6(AppComponent component, CallComponent helper) {
        this.helper = helper;
    }

    @Override
    public final void inject(Object instance) {
        GroupMembersFragment target = (GroupMembersFragment) instance;
        helper.buildInjectorMap();
        throw null;
    }
}
