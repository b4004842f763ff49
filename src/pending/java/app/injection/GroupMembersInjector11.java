/*
 * Members injector for GroupMembersFragment. It stores the given TabFragmentInjectorMap and
 * ignores the AppComponent argument. inject casts the target, then calls createTabFragmentMap on
 * the stored map.
 */
package app.injection;

import app.di.members.UserScope;
import com.milalia.eptt.android.fragment.GroupMembersFragment;

public final class GroupMembersInjector11 implements UserScope {
    public final TabFragmentInjectorMap presenter;

    public GroupMembersInjector11(AppComponent injectorMapFactory, TabFragmentInjectorMap presenter) {
        this.presenter = presenter;
    }

    @Override
    public void inject(Object instance) {
        GroupMembersFragment target = (GroupMembersFragment) instance;
        presenter.createTabFragmentMap();
        throw null;
    }
}
