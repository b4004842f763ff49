/*
 * Wraps a TabFragmentInjector5 for GroupMembersFragment. The constructor keeps only that object
 * and ignores appComponent, and inject casts its argument, then calls dispatchingInjector on the
 * stored object.
 */
package app.injection;

import app.di.members.UserScope;

import com.milalia.eptt.android.fragment.GroupMembersFragment;

public final class GroupMembersBoundInjector implements UserScope {
    public final TabFragmentInjector5 boundInjector;

    public GroupMembersBoundInjector(AppComponent appComponent, TabFragmentInjector5 boundInjector) {
        this.boundInjector = boundInjector;
    }

    @Override
    public final void inject(Object object) {
        GroupMembersFragment groupMembersFragment = (GroupMembersFragment)object;
        this.boundInjector.dispatchingInjector();
        throw null;
    }
}
