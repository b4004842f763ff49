/*
 * Members injector for GroupMembersFragment using an ActivityProviderMap. inject casts the
 * argument to GroupMembersFragment, throwing ClassCastException otherwise, and then calls
 * buildProviderMap on the stored map.
 */
package app.injection;

import app.di.members.UserScope;
import com.milalia.eptt.android.fragment.GroupMembersFragment;

public final class GroupMembersAltInjector implements UserScope {

    public final ActivityProviderMap store;

    public GroupMembersAltInjector(final AppComponent component, final ActivityProviderMap store) {
        this.store = store;
    }

    @Override
    public void inject(final Object anObject) {
        GroupMembersFragment target = (GroupMembersFragment) anObject;
        // Runs after the cast on each call, so a non-GroupMembersFragment argument fails before
        // this line.
        store.buildProviderMap();
        throw null;
    }
}
