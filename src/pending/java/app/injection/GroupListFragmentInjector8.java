/*
 * Implements DeviceScope for GroupListFragment with a stored GroupListHost. inject casts its
 * argument to GroupListFragment and then calls host.getActivityInjectorFactories, so a null host
 * throws NullPointerException.
 */
package app.injection;

import app.di.members.DeviceScope;

import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListFragmentInjector8 implements DeviceScope {
    public final GroupListHost host;

    public GroupListFragmentInjector8(AppComponent component, GroupListHost host) {
        this.host = host;
    }

    @Override
    public final void inject(Object instance) {
        GroupListFragment fragment = (GroupListFragment) instance;
        host.getActivityInjectorFactories();
        throw null;
    }
}
