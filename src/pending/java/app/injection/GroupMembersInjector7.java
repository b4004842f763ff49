/*
 * Stores only the ComponentBindingMapProvider helper. inject casts the argument to
 * GroupMembersFragment, which throws ClassCastException on other types, then calls
 * helper.androidInjector().
 */
package app.injection;

import app.di.members.UserScope;

import com.milalia.eptt.android.fragment.GroupMembersFragment;

public final class GroupMembersInjector7 implements UserScope {

    public final ComponentBindingMapProvider helper;

    public GroupMembersInjector7(AppComponent appComponent, ComponentBindingMapProvider helper) {
        this.helper = helper;
    }

    @Override
    public final void inject(Object instance) {
        GroupMembersFragment fragment = (GroupMembersFragment) instance;
        helper.androidInjector();
        throw null;
    }
}
