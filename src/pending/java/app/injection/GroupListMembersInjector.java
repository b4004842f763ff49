/*
 * Keeps only the GroupListComponent it is given, not the app component. inject casts the argument
 * to GroupListFragment and then has that component build its injector map.
 */
package app.injection;

import app.di.members.DeviceScope;

import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListMembersInjector implements DeviceScope {
    public final GroupListComponent component;

    public GroupListMembersInjector(AppComponent appComponent, GroupListComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object obj) {
        GroupListFragment groupListFragment = (GroupListFragment) obj;
        this.component.buildInjectorMap();

        throw null;
    }
}
