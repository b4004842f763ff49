/*
 * Casts its argument to GroupMembersFragment, then calls fragmentInjector() on the parent
 * component and discards the result. The AppComponent constructor argument is not stored, and a
 * null parent fails at inject time.
 */
package app.injection;

import app.di.members.UserScope;

import com.milalia.eptt.android.fragment.GroupMembersFragment;

public final class GroupMembersFragmentInjector implements UserScope {
    public final GroupMembersParentComponent parentComponent;

    public GroupMembersFragmentInjector(AppComponent appComponent, GroupMembersParentComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final void inject(Object o) {
        GroupMembersFragment fragment = (GroupMembersFragment) o;
        parentComponent.fragmentInjector();
        throw null;
    }
}
