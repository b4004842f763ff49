/*
 * Injector for GroupMembersFragment under UserScope that retains only the ActivityProviderMap2 it
 * receives. inject casts its argument, then invokes buildInjectorMap on that map.
 */
package app.injection;

import app.di.members.UserScope;
import com.milalia.eptt.android.fragment.GroupMembersFragment;

public final class GroupMembersFragmentInjector7 implements UserScope {
    public final ActivityProviderMap2 presenter;

    public GroupMembersFragmentInjector7(AppComponent appComponent, ActivityProviderMap2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void inject(Object arg) {
        GroupMembersFragment fragment = (GroupMembersFragment) arg;
        presenter.buildInjectorMap();
        throw null;
    }
}
