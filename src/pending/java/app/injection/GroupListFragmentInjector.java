/*
 * Implements DeviceScope for GroupListFragment: inject casts its argument, then calls
 * createTabFragmentMap on the TabFragmentInjectorMap given at construction. The cast comes first,
 * so a wrong type fails before that call.
 */
package app.injection;

import app.di.members.DeviceScope;
import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListFragmentInjector implements DeviceScope {
    public final TabFragmentInjectorMap presenter;

    public GroupListFragmentInjector(AppComponent appComponent, TabFragmentInjectorMap tabFragmentInjectorMap) {
        this.presenter = tabFragmentInjectorMap;
    }

    @Override
    public final void inject(Object obj) {
        GroupListFragment fragment = (GroupListFragment) obj;
        this.presenter.createTabFragmentMap();
        throw null;
    }
}
