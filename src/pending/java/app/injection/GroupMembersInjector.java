/*
 * Members injector for GroupMembersFragment holding a PttActivityInjector. inject casts its
 * argument, throwing ClassCastException for other types, and then calls registerFragments on that
 * object.
 */
package app.injection;

import app.di.members.UserScope;
import com.milalia.eptt.android.fragment.GroupMembersFragment;

public final class GroupMembersInjector implements UserScope {

    public final PttActivityInjector store;

    public GroupMembersInjector(final AppComponent component, final PttActivityInjector store) {
        this.store = store;
    }

    @Override
    public void inject(final Object anObject) {
        GroupMembersFragment target = (GroupMembersFragment) anObject;
        // Called on every injection, only after the argument has passed the GroupMembersFragment
        // cast.
        store.registerFragments();
        throw null;
    }
}
